/*
 * Short toasts for the screens (also called ToastUtils and Toaster in places), shown with the
 * application context that AGBase holds.
 */
package unnamed

import android.widget.Toast
import com.norbelia.total.AGBase

object ToastHelper {
    fun showResource(resId: Int) = showText(AGBase.mContext.getString(resId))

    fun showText(text: String) = Toast.makeText(AGBase.mContext, text, Toast.LENGTH_SHORT).show()
}
