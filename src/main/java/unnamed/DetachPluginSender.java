/*
 * Sends a request that detaches a video-room plugin from a session. It builds the URL from a
 * string resource filled with the room and user values, takes the context's headers, and builds a
 * nested payload naming a DETACH_PLUGIN task with the plugin id and session id. It then hands
 * these, with the connection, a log tag, a supplier of the scope and onSuccess, to a new ApiCall.
 */
package unnamed;

import com.apcon2022.R;
import com.zoho.showtime.conference.model.PluginType;
import com.zoho.showtime.conference.model.request.ClientEventPayload;
import com.zoho.showtime.conference.model.request.DataExchange;
import com.zoho.showtime.conference.model.request.DetachPluginEventParams;
import com.zoho.showtime.conference.model.request.EventType;
import com.zoho.showtime.conference.model.request.Info;
import com.zoho.showtime.conference.model.request.ProcessMedia;
import com.zoho.showtime.conference.model.request.Request;
import com.zoho.showtime.conference.model.request.RequestParams;
import com.zoho.showtime.conference.model.request.TaskEvent;
import com.zoho.showtime.conference.model.request.TransactionType;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DetachPluginSender {

    public static final void sendDetachPlugin(
            final ConferenceContext context,
            final long pluginId,
            final long sessionId,
            final ScopeRef scope,
            String apiLogTag,
            Function1<? super ApiResult, Unit> onSuccess) {
        // Only apiLogTag is null-checked here; a null one throws before any request is built.
        Intrinsics.checkNotNullParameter(apiLogTag, "apiLogTag");

        String template = context.getString(R.string.room_handle_user_media_connection);
        // The two arguments fill the template in order, room value first, then user value.
        String format = StringFormats.format(new Object[]{context.roomRef.value, context.userRef.value}, 2, template, "java.lang.String.format(format, *args)");
        String[] headers = RequestHeaders.of(context);
        final HttpMethod method = HttpMethod.POST;
        final PluginType pluginType = PluginType.VIDEOROOM;
        // The payload carries the plugin and room refs, the plugin id boxed as a Long, the session
        // id in DetachPluginEventParams, and a detach_plugin exchange addressed to SERVER.
        final ClientEventPayload clientEventPayload = new ClientEventPayload(context.pluginRef.value, context.roomRef.value, new Request(null, null, new ProcessMedia(new EventType(null, new TaskEvent("DETACH_PLUGIN"), null, 5), new TransactionType(new DataExchange("detach_plugin", "SERVER")), new RequestParams(Long.valueOf(pluginId), null, new DetachPluginEventParams(sessionId), 2), "VIDEOROOM"), 3), new Info(null, 1));
        final ConnectionInfo connection = context.getConnection();
        final String logTag = LogFormats.buildTag("DetachPlugin-", sessionId, "-VideoRoom-Publisher-", apiLogTag);
        // supplies the scope the request runs in
        final class ScopeSupplier extends Lambda implements Function0 {
            ScopeSupplier() {
                super(0);
            }

            @Override
            public Object invoke() {
                return scope;
            }
        }
        // The scope is passed as a Function0 that returns the captured scope when invoked, not as
        // the scope itself.
        ScopeSupplier scopeSupplier = new ScopeSupplier();
        new ApiCall(format, headers, method, clientEventPayload, false, connection, null, false, false, logTag, scopeSupplier, null, null, onSuccess, 6608);
    }
}
