/*
 * Binds a list of online users to RecyclerView rows, showing each name with a role label and an
 * optional avatar. setUsers replaces the list and refreshes the rows. setMemberMap and
 * setShowAvatar only change state that is read on the next bind, so they need a refresh before
 * they show. Each row looks up a Member by the user's id in the map to choose the label and the
 * avatar URL.
 */
package app.core;

import com.liulishuo.tydus.R;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gensee.routine.UserInfo;
import com.liulishuo.tydus.net.model.classgroup.Member;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OnlineUserAdapter
    extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private List<UserInfo> users;
  private Context mContext;
  private boolean showAvatar = true;
  private Map<Long, Member> memberMap;

  public OnlineUserAdapter(Context mContext) {
    this.mContext = mContext;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View itemView = LayoutInflater.from(mContext).inflate(R.layout.live_online_item, parent, false);
    return new OnlineUserAdapter.ViewHolder(itemView);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    OnlineUserAdapter.ViewHolder vh = (OnlineUserAdapter.ViewHolder) holder;
    // A null entry gets an empty name and the default icon and skips all lookups.
    UserInfo uInfo = users.get(position);
    if (uInfo == null) {
      vh.nameText.setText("");
      vh.avatarImage.setImageResource(R.drawable.icon_user_32dp);
      return;
    }
    // Member stays null when no map has been set, which leaves the panelist check as the only way
    // to get a label.
    Member member;
    if (memberMap != null) {
      member = memberMap.get(uInfo.getId());
    } else {
      member = null;
    }
    // If the map also holds the id times 1000 (id 42 checks key 42000), the plain name wins over
    // any role label. Otherwise member types 4, 3 and 2 pick the teacher, foreign and assistant
    // strings, in that order.
    if (member != null && memberMap.containsKey(uInfo.getId() * 1000L)) {
      vh.nameText.setText(uInfo.getName());
    } else if (member != null && member.getType() == 4) {
      vh.nameText.setText(mContext.getString(R.string.live_chatname_teacher, uInfo.getName()));
    } else if (member != null && member.getType() == 3) {
      vh.nameText.setText(mContext.getString(R.string.live_chatname_foreign, uInfo.getName()));
    } else if ((member != null && member.getType() == 2) || uInfo.IsPanelist()) {
      vh.nameText.setText(mContext.getString(R.string.live_chatname_assistant, uInfo.getName()));
    } else {
      vh.nameText.setText(uInfo.getName());
    }

    if (showAvatar) {
      vh.avatarLayout.setVisibility(View.VISIBLE);
      // The avatar URL is loaded only for a known member with a non-empty avatar. In every other
      // case the bundled icon is set, so a recycled row does not keep an old image.
      if (member != null && !TextUtils.isEmpty(member.getAvatar())) {
        ImageLoader.display(vh.avatarImage, member.getAvatar(), R.drawable.icon_user_32dp);
      } else {
        vh.avatarImage.setImageResource(R.drawable.icon_user_32dp);
      }
    } else {
      vh.avatarLayout.setVisibility(View.GONE);
    }
  }

  @Override
  public int getItemCount() {
    // There are zero rows until setUsers is first called.
    return users != null ? users.size() : 0;
  }

  /**
   * 设置在线用户列表
   *
   * @param infos 用户列表
   */
  public void setUsers(List<UserInfo> infos) {
    if (users != null) {
      users = null;
    }
    // A null argument becomes an empty list. A non-null list is kept as given, so later changes to
    // it show up on the next refresh.
    users = infos == null ? new ArrayList<UserInfo>() : infos;
    notifyDataSetChanged();
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {

    private TextView nameText;
    private ImageView avatarImage;
    private View avatarLayout;

    public ViewHolder(View itemView) {
      super(itemView);
      nameText = (TextView) itemView.findViewById(R.id.nick_text);
      avatarImage = (ImageView) itemView.findViewById(R.id.avatar_image);
      avatarLayout = itemView.findViewById(R.id.avatar_layout);
    }
  }

  public void setShowAvatar(boolean showAvatar) {
    this.showAvatar = showAvatar;
  }

  public void setMemberMap(Map<Long, Member> memberMap) {
    this.memberMap = memberMap;
  }
}
