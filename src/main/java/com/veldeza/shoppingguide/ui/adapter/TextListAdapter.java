/*
 * Binds each text into an inflated item_text row, which is cast to a TextView, so that layout's
 * root must be one. The row whose position equals selected gets View.setSelected(true), so a
 * selector state can mark it. A tap passes the bound position to onItemClick.
 */
package com.veldeza.shoppingguide.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app763266.R;

import java.util.List;
import java.util.function.IntConsumer;

/**
 * Rows of texts; a tap hands the row's position on, and the selected row is marked.
 */
public class TextListAdapter extends RecyclerView.Adapter<TextListAdapter.Holder> {

    private final List<? extends CharSequence> texts;
    private final IntConsumer onItemClick;
    private int selected;

    public TextListAdapter(List<? extends CharSequence> texts, int selected, IntConsumer onItemClick) {
        this.texts = texts;
        this.selected = selected;
        this.onItemClick = onItemClick;
    }

    public void setSelected(int position) {
        selected = position;
        // Rebinds every row so both the previously marked row and the new one are redrawn. A
        // position outside the list leaves no row marked.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return texts.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        TextView text = (TextView) holder.itemView;
        text.setText(texts.get(position));
        // The state is set for every row, not only the selected one, because a recycled view keeps
        // the selected flag from its last binding.
        text.setSelected(position == selected);
        text.setOnClickListener(v -> onItemClick.accept(position));
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
