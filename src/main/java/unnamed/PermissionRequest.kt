package unnamed

import android.app.Activity
import android.content.pm.PackageManager.PERMISSION_GRANTED
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

/**
 * One runtime permission as a Single source: true at once when it is held, else the user is asked
 * through a PermissionFragment; a refusal ends it with a SecurityException.
 */
class PermissionRequest(private val activity: Activity, private val permission: String, required: Boolean) : SingleOnSubscribe<Boolean> {
    override fun subscribe(emitter: SingleEmitter<Boolean>) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PERMISSION_GRANTED) {
            emitter.onSuccess(true)
            return
        }
        activity.runOnUiThread {
            val fragment = PermissionFragment()
            fragment.onResult = { granted -> if (granted) emitter.onSuccess(true) else emitter.tryOnError(SecurityException("$permission refused")) }
            (activity as FragmentActivity).supportFragmentManager.beginTransaction().add(fragment, permission).commitNow()
            fragment.requestPermissions(arrayOf(permission), 0)
        }
    }
}

/** Asks for permissions on its activity and hands the answer to onResult. */
class PermissionFragment : Fragment() {
    var onResult: ((Boolean) -> Unit)? = null

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        onResult?.invoke(grantResults.isNotEmpty() && grantResults.all { it == PERMISSION_GRANTED })
    }
}
