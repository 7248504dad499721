package unnamed

/** BackstageApi.getService(), as the room and announcement code call it. */
object ApiProvider {
    @JvmStatic
    fun get(): BackstageApi = BackstageApi.getService()

    fun getApi() = get()
}
