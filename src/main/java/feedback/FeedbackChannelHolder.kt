/*
 * Lazily creates one FeedbackImpl on the first getChannel call, guarded by a double-checked lock
 * on the class, and returns that instance afterwards.
 */
package feedback

/**
 * 反馈频道实例的获取入口。
 */
object FeedbackChannelHolder {

    private var channel: FeedbackChannel? = null

    /**
     * 获取反馈频道实例（单例）。
     */
    fun getChannel(): FeedbackChannel {
        if (channel == null) {
            synchronized(FeedbackChannelHolder::class.java) {
                if (channel == null) {
                    channel = FeedbackImpl()
                }
            }
        }
        return channel as FeedbackChannel
    }
}
