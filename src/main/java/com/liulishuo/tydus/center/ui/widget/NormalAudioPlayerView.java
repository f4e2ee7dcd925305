/*
 * Turns an ImageButton into a play/stop toggle for one URL or a list of URLs played in order
 * through a MediaController that callers supply along with the URLs. A click stops playback when
 * both the controller and this view's playing flag say it is playing, and otherwise plays the
 * current index. Each playAudio call attaches a listener that swaps the stopped and playing images
 * and, on completion, advances through playNext, which halts at the end of the list. Clicks can be
 * tracked with configurable event names and key-value params.
 */
package com.liulishuo.tydus.center.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

import com.liulishuo.tydus.net.media.MediaController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.EventParam;
import app.core.PlayerListener;
import com.liulishuo.tydus.R;
import app.core.EventTracker;

/**
 * 音频播放图片按钮，具有播放/暂停按钮样式和动画
 * <p/>
 * 可以在xml文件中通过audioplay_stopped_resid和audioplay_playing_resid设置播放和暂停图片资源
 */
public class NormalAudioPlayerView extends ImageButton {

	/**
	 * 播放/暂停图标资源ID（用于播放和暂停按钮样式切换）
	 */
	private int stoppedResId = 0;
	private int playingResId = 0;

	private Context mContext;
	/**
	 * 音频播放控制器
	 */
	private MediaController controller;
	/**
	 * 事件监听器
	 */
	private PlayerListener listener;

	/**
	 * 当前是否是播放状态
	 */
	private boolean playing = false;

	/**
	 * 当前音频链接在音频链接列表中的索引
	 */
	private int currentIndex = 0;
	/**
	 * 播放音频列表，可以仅仅有一个元素
	 */
	private List<String> audioUrls = new ArrayList<>();

	//统计接口
	private EventTracker umsHelper;
	// 统计参数
	private Map<String, String> umsParams;

	public NormalAudioPlayerView(Context context) {
		this(context, null);
	}

	public NormalAudioPlayerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public NormalAudioPlayerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		mContext = context;

		if (attrs != null) {
			TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.AudioPlayer);
			stoppedResId = a.getResourceId(R.styleable.AudioPlayer_audioplay_stopped_resid, 0);
			playingResId = a.getResourceId(R.styleable.AudioPlayer_audioplay_playing_resid, 0);
			a.recycle();
		}
		// With no attributes both ids stay 0, and setImageResource(0) leaves the button without an
		// image.
		setImageResource(stoppedResId);

		// clickListener is a field initializer, so it is already assigned when the constructor
		// body runs here.
		setOnClickListener(clickListener);
	}

	/**
	 * 播放单个音频
	 */
	private void playAudio(String url) {
		if (TextUtils.isEmpty(url) || controller == null) {
			return;
		}
		// The controller is stopped and given a fresh listener on every call, so the status
		// callbacks below drive this view's images for the URL started here.
		controller.stop();
		controller.setListener(new MediaController.PlaybackListener() {
			@Override
			public void onStatusChanged(MediaController.PlayStatus playStatus) {
				switch (playStatus) {
					// Idle counts as playing here, as Started does. The animation runs only
					// when playingResId is an AnimationDrawable; otherwise the image is just
					// set.
					case Idle:
					case Started:
						playing = true;
						setImageResource(playingResId);
						if (getDrawable() instanceof AnimationDrawable) {
							((AnimationDrawable) getDrawable()).start();
						}
						break;

					case Paused:
					case Error:
					case PlaybackCompleted:
					case Stopped:
					case End:
						playing = false;
						setImageResource(stoppedResId);
						break;
				}
			}

			@Override
			public void onProgress(int progress, int max) {

			}

			@Override
			public void onCompleted() {
				// Completion moves on to the next URL; with a list of three, finishing index 2
				// resets currentIndex to 0 without playing.
				playNext();
			}
		});
		controller.setData(url);
		controller.start();
	}


	/**
	 * 播放列表中的下一个音频
	 */
	private void playNext() {
		// Past the end the index wraps to 0 and nothing plays, so the next click starts the list
		// again from the first URL.
		currentIndex++;
		if (currentIndex < audioUrls.size()) {
			play(currentIndex);
		} else {
			currentIndex = 0;
		}
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// The external listener runs before the controller check, so onClick is reported even
			// when no controller is set.
			if (listener != null) {
				listener.onClick();
			}

			if (controller == null) {
				return;
			}

			String url = "";
			// An index at or past the list size, as with an empty list, leaves url empty and the
			// click only stops playback.
			if (currentIndex < audioUrls.size()) {
				url = audioUrls.get(currentIndex);
			}

			// url为空，则停止播放
			if (TextUtils.isEmpty(url)) {
				controller.stop();
				return;
			}

			// 处于播放状态，而且控制器正在播放，则停止
			if (controller.isPlaying() && playing) {
				controller.stop();


				if (umsHelper != null) {
					umsHelper.trackEvent(stopEventName, umsParams);
				}
			} else {
				// 否则重新播放
				play(currentIndex);

				if (umsHelper != null) {
					umsHelper.trackEvent(playEventName, umsParams);
				}
			}
		}
	};

	/**
	 * 统计播放事件的名称
	 */
	private String playEventName = "click_audio_play";

	/**
	 * 统计停止事件的名称
	 */
	private  String stopEventName = "click_audio_stop";

	/**
	 * 设置统计，EventParam函数参数传入是kv形式的，支持多个kv。点击播放和停止时分别统计
	 * click_audio_play和click_audio_stop事件
	 */
	public void setUms(EventTracker umsHelper, EventParam... params) {
		setUms(umsHelper, "", "", params);
	}

	/**
	 * @param playEvent 播放事件名称，为空时使用默认名称
	 * @param stopEvent 停止事件名称，为空时使用默认名称
	 */
	public void setUms(EventTracker umsHelper, String playEvent, String stopEvent, EventParam... params) {
		this.umsHelper = umsHelper;
		// Empty or null names keep the current play and stop event names.
		if (!TextUtils.isEmpty(playEvent)) {
			this.playEventName = playEvent;
		}

		if (!TextUtils.isEmpty(stopEvent)) {
			this.stopEventName = stopEvent;
		}

		// A null array leaves the params untouched; an empty one, as from a call with no params,
		// clears them; otherwise the map ends up holding these pairs, with a later duplicate name
		// winning.
		if (params != null) {
			if (umsParams == null) {
				umsParams = new HashMap<>();
			} else {
				umsParams.clear();
			}
			for (EventParam param : params) {
				umsParams.put(param.getName(), param.getValue());
			}
		}
	}

	/**
	 * Unlike the tracker overloads, this merges: existing pairs stay and a repeated name is
	 * overwritten.
	 */
	public void setUms(EventParam... params) {
		if (params != null) {
			if (umsParams == null) {
				umsParams = new HashMap<>();
			}
			for (EventParam param : params) {
				umsParams.put(param.getName(), param.getValue());
			}
		}
	}

	/**
	 * 设置音频播放控制器和监听器
	 */
	public void setController(MediaController controller, PlayerListener listener) {
		this.controller = controller;
		this.listener = listener;
	}

	/**
	 * 设置单个播放音频
	 */
	public void setAudioUrl(String url) {
		audioUrls.clear();
		audioUrls.add(url);
		currentIndex = 0;
	}

	/**
	 * 设置音频列表
	 */
	public void setAudioUrls(List<String> urls) {
		audioUrls.clear();
		// The URLs are copied into this view's own list and the index goes back to the first one.
		audioUrls.addAll(urls);
		currentIndex = 0;
	}

	public void play() {
		play(0);
	}

	public void play(int index) {
		// Indexes at or past the list size are ignored without changing currentIndex.
		if (audioUrls.size() > index) {
			String url = audioUrls.get(index);
			currentIndex = index;
			playAudio(url);
		}
	}
}
