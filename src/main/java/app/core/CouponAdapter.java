package app.core;

import com.liulishuo.tydus.R;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.liulishuo.brick.util.DateTimeHelper;
import com.liulishuo.tydus.net.model.coupon.Coupon;
import com.liulishuo.tydus.net.model.coupon.Range;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Coupon list where at most one row shows the check mark; selectedPosition -1 means none selected.
 */
public class CouponAdapter
  extends BaseRecyclerAdapter<Coupon, CouponAdapter.CouponViewHolder>
{
  public OnCouponSelectedListener listener;
  public int selectedPosition = -1;
  
  public CouponAdapter(Context context)
  {
    super(context);
  }
  
  /**
   * Both the old and new rows are redrawn so the previous check mark clears.
   */
  private void updateSelection(int position)
  {
    notifyItemChanged(this.selectedPosition);
    this.selectedPosition = position;
    notifyItemChanged(this.selectedPosition);
  }
  
  @Override
  protected void onBindItemViewHolder(final CouponViewHolder holder, final int position)
  {
    // Rows of view type 0 get no coupon data.
    if (getItemViewType(position) == 0) {
      return;
    }
    final Coupon coupon = getItem(position);
    holder.priceText.setText(PriceFormatter.format(coupon.getPriceInCents()));
    // A zero demand means no minimum spend; the text is hidden with INVISIBLE rather than GONE so
    // the row keeps its layout.
    if (coupon.getDemandInCents() == 0) {
      holder.demandText.setVisibility(View.INVISIBLE);
    } else {
      holder.demandText.setVisibility(View.VISIBLE);
    }
    holder.demandText.setText(String.format("满￥%s可用", new Object[] { PriceFormatter.format(coupon.getDemandInCents()) }));
    holder.titleText.setText(coupon.getTitle());
    Date expiresAt = DateTimeHelper.toCalendar(coupon.getExpiresAt()).getTime();
    String expireDate = new SimpleDateFormat("yyyy.MM.dd").format(expiresAt);
    holder.expireText.setText(String.format("有效期至：%s", new Object[] { expireDate }));
    // Type 0 coupons apply to all classes; other types name their course from the range.
    if (coupon.getType() == 0) {
      holder.rangeText.setText(R.string.coupon_for_allclass);
    } else {
      Range range = coupon.getRange();
      if (range != null) {
        holder.rangeText.setText(String.format("限课程《%s》", new Object[] { range.getTitle() }));
      }
    }
    // 0 is VISIBLE and 4 is INVISIBLE.
    holder.checkBox.setVisibility(position == this.selectedPosition ? View.VISIBLE : View.INVISIBLE);
    holder.itemView.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        // Taps do nothing until a listener is set.
        if (CouponAdapter.this.listener != null) {
          // Tapping the checked row deselects it and reports null to the listener.
          if (holder.checkBox.getVisibility() == View.VISIBLE) {
            holder.checkBox.setVisibility(View.INVISIBLE);
            CouponAdapter.this.listener.onCouponSelected(null);
          } else {
            CouponAdapter.this.updateSelection(position);
            CouponAdapter.this.listener.onCouponSelected(coupon);
          }
        }
      }
    });
  }
  
  @Override
  protected CouponViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType)
  {
    View view = LayoutInflater.from(this.mContext).inflate(R.layout.coupon_item, parent, false);
    return new CouponViewHolder(view);
  }
  
  /**
   * Matches by id, not by instance. A null coupon or no match leaves the selection unchanged and
   * does not call the listener.
   */
  public void selectCoupon(Coupon coupon)
  {
    if (coupon != null) {
      for (int i = 0; i < getItemCount(); i++)
      {
        // Every item id must be non-null here.
        if (this.items.get(i).getId().equals(coupon.getId()))
        {
          updateSelection(i);
          return;
        }
      }
    }
  }
  
  public void setOnCouponSelectedListener(OnCouponSelectedListener listener)
  {
    this.listener = listener;
  }
  
  public class CouponViewHolder
    extends RecyclerView.ViewHolder
  {
    public TextView priceText;
    public TextView demandText;
    public TextView titleText;
    public TextView rangeText;
    public TextView expireText;
    public ImageView checkBox;
    
    public CouponViewHolder(View view)
    {
      super(view);
      this.priceText = ((TextView)view.findViewById(R.id.coupon_price_text));
      this.demandText = ((TextView)view.findViewById(R.id.minimalDemandPrice_text));
      this.titleText = ((TextView)view.findViewById(R.id.coupon_title_text));
      this.rangeText = ((TextView)view.findViewById(R.id.coupon_range_title_text));
      this.expireText = ((TextView)view.findViewById(R.id.coupon_expire_text));
      this.checkBox = ((ImageView)view.findViewById(R.id.checkbox_image));
    }
  }
  
  public interface OnCouponSelectedListener
  {
    void onCouponSelected(Coupon coupon);
  }
}
