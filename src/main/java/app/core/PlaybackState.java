/*
 * Holds one RxJava subject per playback or paging value, each created lazily by its getter and fed
 * by its matching setter. A setter pushes a value only after its getter has run, so values set
 * before anyone asks for the stream are dropped. Most streams are PublishSubjects that give
 * subscribers only later values. Progress and position are BehaviorSubjects that hand the latest
 * value to a new subscriber, and progress also skips a value equal to the last one it emitted.
 */
package app.core;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

public class PlaybackState {

  private Subject<Integer, Integer> page;
  private Subject<Boolean, Boolean> loading;
  private Subject<Boolean, Boolean> refreshing;
  private Subject<Integer, Integer> progress;
  private Subject<Long, Long> size;
  private Subject<Long, Long> elapsed;
  private Subject<Long, Long> duration;
  private Subject<Boolean, Boolean> visible;
  private Subject<Boolean, Boolean> enabled;
  private Subject<Long, Long> position;
  private Subject<Long, Long> timestamp;
  private Subject<Long, Long> offset;
  private Subject<Integer, Integer> index;
  private Subject<Integer, Integer> count;

  /**
   * Last progress value actually emitted. It starts at -1, so a first setProgress(-1) is ignored.
   */
  private Integer lastValue = -1;


  public void setPage(int v) {
    if (null != page) page.onNext(v);
  }

  public Observable<Integer> getPage() {
    // Created on the first request, and later calls return the same subject, so all subscribers
    // share one stream.
    if (null == page) page = PublishSubject.create();
    return page;
  }

  public void setLoading(boolean v) {
    if (null != loading) loading.onNext(v);
  }

  public Observable<Boolean> getLoading() {
    if (null == loading) loading = PublishSubject.create();
    return loading;
  }

  public void setRefreshing(boolean v) {
    if (null != refreshing) refreshing.onNext(v);
  }

  public Observable<Boolean> getRefreshing() {
    if (null == refreshing) refreshing = PublishSubject.create();
    return refreshing;
  }

  public void setProgress(Integer v) {
    // Compares by equals, so two separately boxed equal numbers count as a repeat. A null v
    // matches only a null last value.
    if (v == null ? lastValue == null : v.equals(lastValue)) return;
    if (null != progress) {
      // lastValue changes only when the subject exists, so a value set before getProgress is not
      // remembered. For example, setProgress(5), then getProgress(), then setProgress(5) still
      // emits 5.
      lastValue = v;
      progress.onNext(v);
    }
  }

  public Observable<Integer> getProgress() {
    if (null == progress) progress = BehaviorSubject.create();
    return progress;
  }

  public void setSize(Long v) {
    if (null != size) size.onNext(v);
  }

  public Observable<Long> getSize() {
    if (null == size) size = PublishSubject.create();
    return size;
  }

  public void setElapsed(Long v) {
    if (null != elapsed) elapsed.onNext(v);
  }

  public Observable<Long> getElapsed() {
    if (null == elapsed) elapsed = PublishSubject.create();
    return elapsed;
  }

  public void setDuration(Long v) {
    if (null != duration) duration.onNext(v);
  }

  public Observable<Long> getDuration() {
    if (null == duration) duration = PublishSubject.create();
    return duration;
  }

  public void setVisible(boolean v) {
    if (null != visible) visible.onNext(v);
  }

  public Observable<Boolean> getVisible() {
    if (null == visible) visible = PublishSubject.create();
    return visible;
  }

  public void setEnabled(boolean v) {
    if (null != enabled) enabled.onNext(v);
  }

  public Observable<Boolean> getEnabled() {
    if (null == enabled) enabled = PublishSubject.create();
    return enabled;
  }

  public void setPosition(long v) {
    if (null != position) position.onNext(v);
  }

  public Observable<Long> getPosition() {
    if (null == position) position = BehaviorSubject.create();
    return position;
  }

  public void setTimestamp(long v) {
    if (null != timestamp) timestamp.onNext(v);
  }

  public Observable<Long> getTimestamp() {
    if (null == timestamp) timestamp = PublishSubject.create();
    return timestamp;
  }

  public void setOffset(long v) {
    if (null != offset) offset.onNext(v);
  }

  public Observable<Long> getOffset() {
    if (null == offset) offset = PublishSubject.create();
    return offset;
  }

  public void setCount(Integer v) {
    if (null != count) count.onNext(v);
  }

  public Observable<Integer> getCount() {
    if (null == count) count = PublishSubject.create();
    return count;
  }

  public void setIndex(Integer v) {
    if (null != index) index.onNext(v);
  }

  public Observable<Integer> getIndex() {
    if (null == index) index = PublishSubject.create();
    return index;
  }
}
