/*
 * Turns a permission check into a Single: a permission already granted succeeds at once, and
 * otherwise the Single fails without asking unless request is set. When it is set, a headless
 * fragment is added with the permission name as its tag and asks from its onCreate. The fragment
 * then completes the emitter with the answer and removes itself.
 */
package unnamed

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

/**
 * A runtime permission, asked for when subscribed (when request is set and it is not yet granted):
 * succeeds once granted, fails with SecurityException when refused.
 */
class PermissionRequestSource(private val activity: FragmentActivity, private val permission: String, private val request: Boolean) :
    SingleOnSubscribe<Boolean> {
    override fun subscribe(emitter: SingleEmitter<Boolean>) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) return emitter.onSuccess(true)
        // The error carries just the permission name as its message.
        if (!request) return emitter.onError(SecurityException(permission))
        val requester = Requester()
        requester.emitter = emitter
        requester.arguments = Bundle().apply { putString("permission", permission) }
        // commitNow adds the fragment synchronously, so its onCreate issues the request without
        // waiting for a queued transaction.
        activity.supportFragmentManager.beginTransaction().add(requester, permission).commitNow()
    }

    /** The headless fragment that asks and receives the answer. */
    class Requester : Fragment() {
        /**
         * Set before the fragment is added; a Requester recreated by the system has none, and its
         * answer then reaches no subscriber.
         */
        var emitter: SingleEmitter<Boolean>? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // The permission comes from the arguments bundle, so it is still available if the
            // fragment is recreated.
            requestPermissions(arrayOf(requireArguments().getString("permission")), 1)
        }

        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
            // Only the first result counts, matching the single permission asked for; an empty
            // result is treated as a refusal.
            if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) emitter?.onSuccess(true)
            else emitter?.onError(SecurityException(permissions.firstOrNull()))
            // Removal uses a plain commit, queued after the emitter has already been completed.
            parentFragmentManager.beginTransaction().remove(this).commit()
        }
    }
}
