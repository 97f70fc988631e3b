package com.OBRERIO.traderonline.ui.emailleads;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.OBRERIO.traderonline.data.model.EmailLead;
import com.OBRERIO.traderonline.databinding.EmailLeadListItemBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The email leads of a listing, one row each: sender, date and the start of the message. Tapping a
 * row opens the lead; its reply button opens it ready to reply.
 */
public class EmailLeadsAdapter extends RecyclerView.Adapter<EmailLeadsAdapter.ViewHolder> {

    /** Opens the lead at {@code position}, with the reply form when {@code isReply}. */
    public interface MessageOnClickListener {
        void showEmailLead(int position, boolean isReply);
    }

    private final MessageOnClickListener listener;
    private final List<EmailLead> emailLeads;

    public EmailLeadsAdapter(MessageOnClickListener listener, List<EmailLead> emailLeads) {
        this.listener = listener;
        this.emailLeads = emailLeads != null ? emailLeads : new ArrayList<>();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(EmailLeadListItemBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        EmailLead lead = emailLeads.get(position);
        // createDate is in seconds.
        SimpleDateFormat format = new SimpleDateFormat("MMM dd, yyyy 'at' hh:mm a", Locale.US);
        holder.binding.leadName.setText(lead.getName());
        holder.binding.leadDate.setText(format.format(new Date(lead.getCreateDate() * 1000L)));
        holder.binding.leadMessage.setText(lead.getMessage());
        // The position is read when clicked, so rows moved since binding report their own.
        holder.binding.getRoot().setOnClickListener(
                v -> listener.showEmailLead(holder.getBindingAdapterPosition(), false));
        holder.binding.leadReplyButton.setOnClickListener(
                v -> listener.showEmailLead(holder.getBindingAdapterPosition(), true));
    }

    @Override
    public int getItemCount() {
        return emailLeads.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final EmailLeadListItemBinding binding;

        ViewHolder(EmailLeadListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
