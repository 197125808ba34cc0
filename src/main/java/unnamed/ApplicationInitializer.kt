/*
 * Starts what the app uses when the framework starts: the application reference, MMKV storage and
 * DialogX dialogs.
 */
package unnamed

import android.app.Application
import com.kongzue.dialogx.DialogX
import com.norbelia.total.AGBase
import com.tencent.mmkv.MMKV

object ApplicationInitializer {
    fun init(application: Application) {
        AGBase.mContext = application
        MMKV.initialize(application)
        DialogX.init(application)
    }
}
