/*
 * Lists the polls that OnAirRepository holds when the screen starts, one row per poll with its
 * question above its options, or shows the empty state when there are none. The lazy binding is
 * inflated once, on first use by getLayoutView or initialize, and both then work on that same
 * layout.
 */
package com.zoho.backstage.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.apcon2022.R
import com.zoho.backstage.model.onAir.OnAirRoomPolls
import unnamed.ActivityInterface
import unnamed.ActivityPollsBinding
import unnamed.CloseClickListener
import unnamed.EmptyStateModel
import unnamed.ItemPollsBinding
import unnamed.OnAirRepository
import unnamed.ViewUtils
import unnamed.hide

/** The joined room's polls, each as its question with its options, or the room lists' empty state when there are none. */
class PollsActivity : ActivityInterface() {
    val binding: ActivityPollsBinding by lazy {
        ActivityPollsBinding.inflate(layoutInflater).apply {
            // The empty state gets its model here, with the polls icon, so that initialize can
            // later set its message and visibility through that model.
            emptyState.model = EmptyStateModel(ViewUtils.getDrawable(this@PollsActivity, R.drawable.ic_polls))
        }
    }

    override fun getLayoutView(): View = binding.root

    override fun initialize(savedInstanceState: Bundle?) {
        binding.backButton.setOnClickListener(CloseClickListener(this))
        // Copied into a list, so the adapter keeps a fixed snapshot even if the repository's polls
        // change afterwards.
        val polls = OnAirRepository.polls.toList()
        if (polls.isEmpty()) {
            // With no polls, the list is hidden and gets no adapter, and the empty state shows the
            // polls_empty text instead.
            binding.pollList.hide()
            binding.emptyState.model?.message?.set(getString(R.string.polls_empty))
            binding.emptyState.model?.visible?.set(true)
        } else {
            binding.pollList.adapter = PollsAdapter(polls)
        }
    }

    /** Rows of item_polls: the poll's question above its options. */
    class PollsAdapter(private val polls: List<OnAirRoomPolls>) : RecyclerView.Adapter<PollsAdapter.Holder>() {
        class Holder(val binding: ItemPollsBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_polls, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            holder.binding.pollQuestion.text = polls[position].question
            /**
             * The options go one per line, so a poll with no options shows an empty options text.
             */
            holder.binding.pollOptions.text = polls[position].options.joinToString("\n")
        }

        override fun getItemCount() = polls.size
    }

    companion object {
        /** Read by the result callbacks, which only need the class loaded. */
        @JvmField
        val classInitMarker = 0
    }
}
