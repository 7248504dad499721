package com.zoho.backstage.pdfRenderer

/** The page of an open PDF that is being shown. */
class PdfRenderer {
    var currentPage: android.graphics.pdf.PdfRenderer.Page? = null
}
