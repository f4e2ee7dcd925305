package app.core;

import com.liulishuo.tydus.R;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.liulishuo.tydus.net.model.classgroup.Member;
import com.liulishuo.tydus.ui.widget.RoundImageView;

/**
 * Classmates of a class: avatar and nick.
 */
public class MemberAdapter extends BaseRecyclerAdapter<Member, MemberAdapter.MemberViewHolder> {

    public MemberAdapter(Context context) {
        super(context);
    }

    @Override
    protected MemberViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.classgroup_member_item, parent, false);
        return new MemberViewHolder(itemView);
    }

    @Override
    protected void onBindItemViewHolder(MemberViewHolder holder, int position) {
        Member member = getItem(position);
        ImageLoader.display(holder.avatarImage, member.getAvatar(), R.drawable.icon_user_32dp);
        holder.nickText.setText(member.getNick());
    }

    public static class MemberViewHolder extends RecyclerView.ViewHolder {
        public RoundImageView avatarImage;
        public TextView nickText;

        public MemberViewHolder(View itemView) {
            super(itemView);
            avatarImage = (RoundImageView) itemView.findViewById(R.id.avatar_image);
            nickText = (TextView) itemView.findViewById(R.id.nick_text);
        }
    }
}
