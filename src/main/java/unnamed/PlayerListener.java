package unnamed;

/**
 * 播放器事件监听器接口
 */
public interface PlayerListener {
    /**
     * 准备完成回调
     */
    void onPrepared();

    /**
     * 播放完成回调
     */
    void onCompletion();

    /**
     * 视频尺寸变化回调
     * @param width 视频宽度
     * @param height 视频高度
     */
    void onVideoSizeChanged(int width, int height);

    /**
     * 播放信息回调
     * @param what 信息类型
     * @param extra 额外信息
     */
    void onInfo(int what, int extra);

    /**
     * 播放错误回调
     */
    void onError();
}
