package unnamed

import androidx.databinding.ViewDataBinding
import com.zoho.backstage.BR

object BindingUtils {
    /** Sets a thumbnail binding's click listener variable. */
    @JvmStatic
    fun setListener(binding: ViewDataBinding, listener: ThumbnailClickListener) {
        binding.setVariable(BR.listener, listener)
    }
}
