package com.zoho.backstage.activity

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.apcon2022.R
import unnamed.ActivityInterface
import unnamed.ActivityQuestionsBinding
import unnamed.DispatchRunnable

/** A live room's questions screen: its send button posts the typed question (DispatchRunnable kind 3). */
class QuestionsActivity : ActivityInterface() {
    val binding: ActivityQuestionsBinding by lazy { DataBindingUtil.inflate(layoutInflater, R.layout.activity_questions, null, false) }

    override fun getLayoutView(): View = binding.root

    override fun initialize(savedInstanceState: Bundle?) {
        binding.sendButton.setOnClickListener { DispatchRunnable(this, it).run() }
    }

    companion object {
        /** Read by the result callbacks, which only need the class loaded. */
        @JvmField
        val classInitMarker = 0
    }
}
