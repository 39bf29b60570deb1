/*
 * Binds a list of NormGoodsBean to item_goods rows and reads the list it was given on each bind,
 * so the owner changes that list and then calls notifyDataSetChanged. When setSelection gives a
 * set, each row's check box shows whether its item is in the set and writes changes back into it.
 * With null, the boxes are hidden.
 */
package com.veldeza.shoppingguide.page.goods;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dataoke.shoppingguide.app763266.R;
import com.veldeza.shoppingguide.model.NormGoodsBean;

import java.util.List;
import java.util.Set;

/**
 * Rows of goods: title and price, invalid ones marked. With a selection set, each row has a check
 * box that adds it to or takes it from the set.
 */
public class GoodsAdapter extends RecyclerView.Adapter<GoodsAdapter.Holder> {

    /**
     * The list is held, not copied; CollectPresenterImpl refills it in place.
     */
    private final List<NormGoodsBean> goods;
    /**
     * null means the rows show no check boxes.
     */
    private Set<NormGoodsBean> selection;

    public GoodsAdapter(List<NormGoodsBean> goods) {
        this.goods = goods;
    }

    public void setSelection(Set<NormGoodsBean> selection) {
        this.selection = selection;
        // Every row is rebound, so the box visibility and the checked states follow the new set at
        // once.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final NormGoodsBean item = goods.get(position);
        holder.title.setText(item.getTitle());
        // The price is passed as the format argument of the goods_price string.
        holder.price.setText(holder.itemView.getContext().getString(R.string.goods_price, item.getPrice()));
        holder.invalid.setVisibility(item.isInvalid() ? View.VISIBLE : View.GONE);
        holder.select.setVisibility(selection == null ? View.GONE : View.VISIBLE);
        // Recycled holders still carry the previous item's listener. Without clearing it, the
        // setChecked below would add or remove that previous item in the set.
        holder.select.setOnCheckedChangeListener(null);
        holder.select.setChecked(selection != null && selection.contains(item));
        // The box is hidden when selection is null, so a tap that reaches this listener only
        // happens while a set is present.
        holder.select.setOnCheckedChangeListener((button, checked) -> {
            if (checked) {
                selection.add(item);
            } else {
                selection.remove(item);
            }
        });
    }

    /**
     * Caches the four views of a row so that binding does not search the layout again.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView price;
        final TextView invalid;
        final CheckBox select;

        Holder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_goods_title);
            price = (TextView) itemView.findViewById(R.id.tv_goods_price);
            invalid = (TextView) itemView.findViewById(R.id.tv_goods_invalid);
            select = (CheckBox) itemView.findViewById(R.id.cb_goods_select);
        }
    }
}
