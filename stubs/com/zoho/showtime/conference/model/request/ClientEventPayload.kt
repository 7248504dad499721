// Stand-in for the conference SDK's client-event request models, sent as JSON with Gson.
package com.zoho.showtime.conference.model.request

// The (…, defaultsMask) constructors take the Java form of a Kotlin default-argument call; the
// positions that the mask leaves to their defaults carry nothing in these models.

data class ClientEventPayload(val handleId: String, val roomId: String, val request: Request, val info: Info)

data class Request(val processMedia: ProcessMedia) {
    constructor(first: Any?, second: Any?, processMedia: ProcessMedia, defaultsMask: Int) : this(processMedia)
}

data class ProcessMedia(val eventType: EventType, val transactionType: TransactionType, val params: RequestParams, val pluginType: String)

data class EventType(val taskEvent: TaskEvent) {
    constructor(first: Any?, taskEvent: TaskEvent, third: Any?, defaultsMask: Int) : this(taskEvent)
}

data class TaskEvent(val task: String)

data class TransactionType(val dataExchange: DataExchange)

data class DataExchange(val action: String, val target: String)

data class RequestParams(val pluginId: Long?, val eventParams: DetachPluginEventParams) {
    constructor(pluginId: Long?, second: Any?, eventParams: DetachPluginEventParams, defaultsMask: Int) : this(pluginId, eventParams)
}

data class DetachPluginEventParams(val sessionId: Long)

class Info() {
    constructor(first: Any?, defaultsMask: Int) : this()
}
