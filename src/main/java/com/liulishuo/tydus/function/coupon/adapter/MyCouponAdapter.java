package com.liulishuo.tydus.function.coupon.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.liulishuo.brick.util.DateTimeHelper;
import com.liulishuo.tydus.R;
import com.liulishuo.tydus.function.coupon.model.MyCouponModel;

import java.text.SimpleDateFormat;

import app.core.BaseRecyclerAdapter;
import app.core.PriceFormatter;

/**
 * Rows of the user's coupon list; each row's kind is its MyCouponModel.getCouponListType(): the
 * exchange field, a usable coupon, the title over the invalid ones, an invalid (used or expired)
 * coupon.
 */
public class MyCouponAdapter extends BaseRecyclerAdapter<MyCouponModel, RecyclerView.ViewHolder> {
    private OnExchangeListener exchangeListener;

    public MyCouponAdapter(Context context) {
        super(context);
    }

    public void setOnExchangeListener(OnExchangeListener exchangeListener) {
        this.exchangeListener = exchangeListener;
    }

    @Override
    public int getItemViewType(int position) {
        return isMetaItem(position) ? 0 : getItem(position).getCouponListType();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        switch (viewType) {
            case MyCouponModel.TYPE_MYCOUPONLIST_HEADER:
                return new HeaderViewHolder(inflater.inflate(R.layout.coupon_exchange_header, parent, false));
            case MyCouponModel.TYPE_MYCOUPONLIST_INVALID_TITLE:
                return new RecyclerView.ViewHolder(inflater.inflate(R.layout.coupon_invalid_title, parent, false)) {
                };
            case MyCouponModel.TYPE_MYCOUPONLIST_INVALID_ITEM:
                return new CouponViewHolder(inflater.inflate(R.layout.coupon_expire_item, parent, false));
            default:
                return new CouponViewHolder(inflater.inflate(R.layout.coupon_item, parent, false));
        }
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            final HeaderViewHolder header = (HeaderViewHolder) holder;
            header.exchangeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String code = header.codeEdit.getText().toString().trim();
                    if (code.length() > 0 && exchangeListener != null) {
                        exchangeListener.onExchange(code);
                    }
                }
            });
        } else if (holder instanceof CouponViewHolder) {
            MyCouponModel coupon = getItem(position);
            CouponViewHolder row = (CouponViewHolder) holder;
            row.priceText.setText(PriceFormatter.format(coupon.getPrice()));
            row.demandText.setVisibility(coupon.getMinimalDemandPrice() == 0 ? View.INVISIBLE : View.VISIBLE);
            row.demandText.setText(String.format("满￥%s可用", PriceFormatter.format(coupon.getMinimalDemandPrice())));
            row.titleText.setText(coupon.getTitle());
            String expireDate = new SimpleDateFormat("yyyy.MM.dd").format(DateTimeHelper.toCalendar(coupon.getExpiresAt()).getTime());
            row.expireText.setText(String.format("有效期至：%s", expireDate));
            if (coupon.getType() == 0) {
                row.rangeText.setText(R.string.coupon_for_allclass);
            } else if (coupon.getRange() != null) {
                row.rangeText.setText(String.format("限课程《%s》", coupon.getRange().getTitle()));
            }
            if (row.usedImage != null) {
                row.usedImage.setVisibility(coupon.isUsed() ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    public interface OnExchangeListener {
        void onExchange(String code);
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        EditText codeEdit;
        View exchangeButton;

        HeaderViewHolder(View view) {
            super(view);
            codeEdit = (EditText) view.findViewById(R.id.code_edit);
            exchangeButton = view.findViewById(R.id.exchange_btn);
        }
    }

    /**
     * A usable coupon (coupon_item) or an invalid one (coupon_expire_item, which adds the used
     * mark).
     */
    static class CouponViewHolder extends RecyclerView.ViewHolder {
        TextView priceText;
        TextView demandText;
        TextView titleText;
        TextView rangeText;
        TextView expireText;
        ImageView usedImage;

        CouponViewHolder(View view) {
            super(view);
            priceText = (TextView) view.findViewById(R.id.coupon_price_text);
            demandText = (TextView) view.findViewById(R.id.minimalDemandPrice_text);
            titleText = (TextView) view.findViewById(R.id.coupon_title_text);
            rangeText = (TextView) view.findViewById(R.id.coupon_range_title_text);
            expireText = (TextView) view.findViewById(R.id.coupon_expire_text);
            usedImage = (ImageView) view.findViewById(R.id.used_image);
        }
    }
}
