/*
 * No-op IShareSdkPlugin. Share requests are accepted and dropped.
 */
package com.liulishuo.tydus.center.plugin.emptyiml;

import android.content.Context;
import android.view.View;

import com.liulishuo.tydus.center.plugin.iml.IShareSdkPlugin;
import com.liulishuo.tydus.net.model.course.UserSentence;

import java.util.ArrayList;

public class EmptyShareSdkPlugin implements IShareSdkPlugin {
  /**
   * Ignores all ten arguments, including the view and word audio list, and returns without
   * sharing.
   */
  @Override
  public void share(Context context, String shareType, String title, int marketType, long id,
                    String imgUrl, String comment, View shareView, String entityType,
                    ArrayList<UserSentence> wordAudios) {
  }

}
