package app.core;

/**
 * 音频播放接口
 */
public interface AudioPlayer {

    /**
     * 播放
     */
    void play();

    /**
     * 暂停
     */
    void pause();

    /**
     * 停止
     */
    void stop();

    /**
     * 加载音频资源
     */
    void load(String audioPath, boolean autoPlay);

    /**
     * 监听器
     */
    interface PlayerListener {

        /**
         * 当播放进度改变时回调
         *
         * @param playTime 当前播放时间
         */
        void onProgress(int playTime);

        /**
         * 播放完毕时回调
         */
        void onCompletion();

        /**
         * 当发生异常时会回调此函数
         *
         * @param e 异常
         */
        void onError(Exception e);

        /**
         * 当缓冲区缓冲大小改变时
         *
         * @param buffering 缓冲大小
         */
        void onBuffering(int buffering);
    }

    /**
     * 设置监听器
     *
     * @param listener 监听器
     */
    void setListener(PlayerListener listener);
}
