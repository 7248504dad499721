package unnamed

import android.Manifest
import android.view.View
import com.zoho.backstage.activity.EventActivity
import com.zoho.backstage.activity.HandoutActivity
import com.zoho.backstage.model.onAir.Documents

/** The "Allow" action of a refused permission: asks for it again on the screen that needed it. */
class ItemClickListener private constructor(private val retry: () -> Unit) : View.OnClickListener {
    constructor(activity: EventActivity, binding: EventBinding) : this({ activity.requestStoragePermission(binding) })

    constructor(activity: HandoutActivity, document: Documents) : this({ activity.onDocumentClick(document) })

    constructor(fragment: PermissionFragment, rootView: View) : this({ fragment.requestPermissions(arrayOf(Manifest.permission.CAMERA), 0) })

    override fun onClick(view: View) = retry()
}

/** Actions that do nothing, for a refusal that asking again cannot change. */
object ClickListeners {
    @JvmField
    val noOp = View.OnClickListener {}
}

/** ClickListeners.noOp, as the document and camera snackbars name it. */
object DocumentClickListeners {
    val noOp = ClickListeners.noOp
}

object CameraClickListeners {
    val noOp = ClickListeners.noOp
}
