package com.zoho.backstage.pdfRenderer

import android.os.ParcelFileDescriptor
import java.io.File

/** An open PDF file and the page being shown. */
class PdfRenderer(file: File) {
    private val renderer = android.graphics.pdf.PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY))
    var currentPage: android.graphics.pdf.PdfRenderer.Page? = null
        private set

    fun showPage(index: Int) {
        currentPage?.close()
        currentPage = renderer.openPage(index)
    }
}
