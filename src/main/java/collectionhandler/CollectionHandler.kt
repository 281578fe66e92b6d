/*
 * Records and reports locally stored collected-data entries. Preference keys map to numeric type
 * codes and display labels. The make* factories build CollectionData rows stamped with the current
 * time under those same codes, and the insert methods write rows to the app database on a shared
 * background IO scope. queryCollectionData reads rows of one type within a time window, removes
 * duplicates by content, and hands a CollectResult with the count and the joined text to a
 * callback on the main thread. cancelScope stops the shared scope, and each later insert checks
 * isEnabled and builds a fresh scope first, so inserting keeps working after a cancel.
 */
package collectionhandler

import android.text.TextUtils
import app.altitude.Logger
import app.resid.StringIds
import app.window.ResourceUtils
import com.coloros.compass.database.AppDatabase
import com.coloros.compass.flat.CompassApplication
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object CollectionHandler {

    private val TAG: String = "CollectionHandler"

    /**
     * IO-bound scope shared by both insert methods. The SupervisorJob keeps one failed child from
     * cancelling the others. It is a var because the insert methods replace it once cancelScope
     * has cancelled it.
     */
    private var scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())


    @JvmStatic
    fun getPreferenceType(key: String?): Int {
        // The codes returned here are the same type values that the make* factories and
        // insertLocationData write and that queryCollectionData filters on. Codes 7 to 9 are not
        // used, and a null or unrecognised key yields -1.
        var preType = -1
        if (key != null) {
            if (TextUtils.equals(key, "preferences_latitude_longitude")) {
                preType = 0
            } else if (TextUtils.equals(key, "preferences_device_duid")) {
                preType = 1
            } else if (TextUtils.equals(key, "preferences_device_brand")) {
                preType = 2
            } else if (TextUtils.equals(key, "preferences_device_model")) {
                preType = 3
            } else if (TextUtils.equals(key, "preferences_device_bos")) {
                preType = 4
            } else if (TextUtils.equals(key, "preferences_device_errorlog")) {
                preType = 5
            } else if (TextUtils.equals(key, "preferences_device_buried_point_information")) {
                preType = 6
            } else if (TextUtils.equals(key, "preferences_contact_utill")) {
                preType = 10
            } else if (TextUtils.equals(key, "preferences_category_appnews_back")) {
                preType = 11
            }
        }
        return preType
    }

    @JvmStatic
    fun getPreferenceLabel(key: String?): String {
        // A null or unrecognised key gives an empty label. Each recognised key resolves its text
        // through ResourceUtils on every call.
        var label = ""
        if (key != null) {
            if (TextUtils.equals(key, "preferences_latitude_longitude")) {
                label = ResourceUtils.getString(StringIds.personal_express_list_location_latitude_longitude)
            } else if (TextUtils.equals(key, "preferences_device_duid")) {
                label = ResourceUtils.getString(StringIds.personal_express_list_device_duid)
            } else if (TextUtils.equals(key, "preferences_device_brand")) {
                label = ResourceUtils.getString(StringIds.personal_express_list_device_brand)
            } else if (TextUtils.equals(key, "preferences_device_model")) {
                label = ResourceUtils.getString(StringIds.personal_express_list_device_model)
            } else if (TextUtils.equals(key, "preferences_device_bos")) {
                label = ResourceUtils.getString(StringIds.personal_express_list_device_os)
            } else if (TextUtils.equals(key, "preferences_contact_utill")) {
                label = ResourceUtils.getString(StringIds.personal_express_list_contact_utill)
            } else if (TextUtils.equals(key, "preferences_device_errorlog")) {
                label = ResourceUtils.getString(StringIds.personal_express_list_device_error_log)
            } else if (TextUtils.equals(key, "preferences_device_buried_point_information")) {
                label = ResourceUtils.getString(StringIds.personal_express_list_device_buried_point_information)
            } else if (TextUtils.equals(key, "preferences_category_appnews_back")) {
                label = ResourceUtils.getString(StringIds.personal_express_list_back_news)
            }
        }
        return label
    }

    @JvmStatic
    fun formatTime(timestamp: Long): String {
        // Interprets the epoch milliseconds in the device's default time zone. For example, 0 in a
        // UTC zone becomes 1970-01-01 00:00:00. A new formatter is built on each call.
        val dateTime = LocalDateTime.ofInstant(Instant.ofEpochMilli(timestamp), ZoneId.systemDefault())
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
        val formattedDate = dateTime.format(formatter)
        return formattedDate
    }

    @JvmStatic
    fun insertCollectionDataList(collectionDataList: MutableList<CollectionData>) {

        // An empty list returns before any scope or database work, so no coroutine is launched.
        if (collectionDataList.isEmpty()) {
            Logger.info(TAG, "insertCollectionDataList isEmpty ")
            return
        }
        Logger.info(TAG, "insertCollectionDataList  size " + collectionDataList.size)
        // Recreates the scope when its job is no longer active, for example after cancelScope. A
        // coroutine launched on a cancelled scope would be cancelled at once and never write.
        if (!isEnabled()) {
            scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        }

        // Insertion is asynchronous, so the method logs its end and returns before the rows are
        // written. A database error is only logged and never reaches the caller. The list object
        // itself is handed to the coroutine, so changes made to it before the write runs can reach
        // insertAll.
        scope.launch {
            try {
                val context = CompassApplication.getInstance()
                val database = AppDatabase.factory.getInstance(context)
                database.collectionDao().insertAll(collectionDataList)
                Logger.info(TAG, "insertCollectionDataList end ——2 " + collectionDataList)
            } catch (e: Throwable) {
                Logger.errorWithThrowable(TAG, "insertCollectionDataList -->  error = " + e.message, e)
            }
        }
        Logger.info(TAG, "insertCollectionDataList end")
    }

    @JvmStatic
    fun insertLocationData() {
        Logger.info(TAG, "insertLocationData ")
        if (!isEnabled()) {
            scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        }
        // The location row stores only the fixed mask string as content, never coordinates. Type 0
        // matches the latitude/longitude preference key.
        val collectionData = CollectionData().apply {
            type = 0
            time = System.currentTimeMillis()
            content = "***********"
        }
        scope.launch {
            try {
                insertCollectionData(collectionData)
            } catch (e: Throwable) {
                Logger.errorWithThrowable(TAG, "insertSpeechInputData -->  error = " + e.message, e)
            }
        }
    }

    @JvmStatic
    fun makeBrandData(brand: String): CollectionData {
        Logger.info(TAG, "makeBrandData type=2 ")
        return CollectionData().apply {
            type = 2
            time = System.currentTimeMillis()
            this.content = brand
        }
    }

    @JvmStatic
    fun makeContactData(contact: String): CollectionData {
        Logger.info(TAG, "makeContactData type= 10")
        // Builds a type 10 row whose content is the fixed mask string. The contact argument is not
        // stored.
        return CollectionData().apply {
            type = 10
            time = System.currentTimeMillis()
            this.content = "***********"
        }
    }

    @JvmStatic
    fun makeErrorLogData(content: String): CollectionData {
        Logger.info(TAG, "makeErrorLogData type=5 ")
        return CollectionData().apply {
            type = 5
            time = System.currentTimeMillis()
            this.content = content
        }
    }

    @JvmStatic
    fun makeFeedbackData(content: String): CollectionData {
        Logger.info(TAG, "makeFeedbackData type=11 ")
        return CollectionData().apply {
            type = 11
            time = System.currentTimeMillis()
            this.content = content
        }
    }

    @JvmStatic
    fun makeModelData(model: String): CollectionData {
        Logger.info(TAG, "makeModelData type=3 ")
        return CollectionData().apply {
            type = 3
            time = System.currentTimeMillis()
            this.content = model
        }
    }

    @JvmStatic
    fun makeOpenIdData(openId: String): CollectionData {
        Logger.info(TAG, "makeOpenIdData type=1 ")
        return CollectionData().apply {
            type = 1
            time = System.currentTimeMillis()
            // The open id is replaced by its SHA-256 hex digest, so later queries return and
            // deduplicate hashes, not raw ids.
            this.content = hashOpenId(openId)
        }
    }

    @JvmStatic
    fun makeOsVersionData(osVersion: String): CollectionData {
        Logger.info(TAG, "makeOsVersionData type=4 ")
        return CollectionData().apply {
            type = 4
            time = System.currentTimeMillis()
            this.content = osVersion
        }
    }

    @JvmStatic
    fun makeStatisticsData(content: String): CollectionData {
        Logger.info(TAG, "makeStatisticsData type=6 ")
        return CollectionData().apply {
            type = 6
            time = System.currentTimeMillis()
            this.content = content

        }
    }

    @JvmStatic
    fun queryCollectionData(lifecycleScope: CoroutineScope, type: Int, startTime: Long, endTime: Long, callback: CollectCallback) {
        // Both bounds are formatted only for the log. The DAO receives the raw milliseconds.
        Logger.info(TAG, "queryCollectionData type=$type  startTime=" + formatTime(startTime) + "  endTime=" + formatTime(endTime))
        // Runs on the IO dispatcher inside the caller's scope. Cancelling that scope also drops
        // the pending query and its callback.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val context = CompassApplication.getInstance()
                val database = AppDatabase.factory.getInstance(context)
                val collectDao = database.collectionDao()
                var result = collectDao.queryByTypeAndTime(type, startTime, endTime)
                // size counts every matching row, duplicates included, and this is the count the
                // result reports.
                val size = result.size
                // Keeps the first row for each distinct content, in query order, and a null
                // content counts as one value. For example, contents A, B, A give a size of 3 and
                // a distinct list of A and B.
                val seen = mutableSetOf<String?>()
                val resultDistinct = mutableListOf<CollectionData>()
                for (element in result) {
                    if (seen.add(element.content)) {
                        resultDistinct.add(element)
                    }
                }
                var resultContent = queryResultContent(type, resultDistinct)
                // Turns an empty join into the slash placeholder. This happens with no rows or
                // with only empty contents.
                if (resultContent.isEmpty()) {
                    resultContent = "/"
                }
                // location and contact contents are masked
                if ((type == 0 || type == 10) && size > 0) {
                    resultContent = "***********"
                }
                val collectResult = CollectResult(size.toString(), resultContent)
                Logger.info(TAG, "queryCollectionData resultDistinct size =" + resultDistinct.size + ", resultDistinct = " + resultDistinct)
                Logger.info(TAG, "queryCollectionData result  =" + collectResult)
                // The callback runs on the main thread. If anything above throws, the error is
                // logged and the callback is never called.
                withContext(Dispatchers.Main) {
                    callback.onResult(collectResult)
                }
            } catch (e: Throwable) {
                Logger.errorWithThrowable(TAG, "queryCollectionData -->  error = " + e.message, e)
            }
        }
    }

    @JvmStatic
    fun cancelScope() {
        // Cancels any inserts still running on the shared scope. The next insert call creates a
        // new scope, so this is not a permanent shutdown.
        scope.cancel()
    }

    private fun queryResultContent(type: Int, result: MutableList<CollectionData>): String {
        var resultContent = ""
        // Types 1 to 6 and 11 join each row's content with the separator character, and a null
        // content adds an empty piece. Types 0 and 10 give the mask only when rows exist. Any
        // other type gives the slash placeholder.
        when (type) {
            0, 10 -> {
                if (result.isNotEmpty()) {
                    resultContent = "***********"
                }
            }

            11 -> {
                val resultName = result.joinToString(separator = "\uff1b") {
                    it.content ?: ""
                }
                resultContent = resultName
            }

            1, 2, 3, 4, 5, 6 -> {
                val resultName = result.joinToString(separator = "\uff1b") {
                    it.content ?: ""
                }
                resultContent = resultName
            }

            else -> {
                Logger.info(TAG, "getQueryResultContent else type=$type")
                resultContent = "/"
            }
        }
        return resultContent
    }

    private fun insertCollectionData(collectionData: CollectionData) {
        val context = CompassApplication.getInstance()
        val database = AppDatabase.factory.getInstance(context)
        // Runs synchronously on the calling thread. insertLocationData only calls it from inside
        // the IO scope.
        database.collectionDao().insert(collectionData)
        Logger.info(TAG, "insertCollectionData end collectionData = $collectionData")
    }

    private fun isEnabled(): Boolean {
        // True only while the scope's job exists and is active, and false after cancelScope.
        return scope.coroutineContext[Job]?.isActive == true
    }

    private fun hashOpenId(openId: String): String {
        return sha256Hex(openId)
    }

    private fun sha256Hex(input: String): String {
        return try {
            // Hashes the UTF-8 bytes, so the same id always yields the same 64-character lowercase
            // hex string.
            val digest = MessageDigest.getInstance("SHA-256").digest(input.toByteArray(charset("UTF-8")))
            toHexString(digest)
        } catch (e: NoSuchAlgorithmException) {
            Logger.errorWithThrowable(TAG, "e = " + e.message, e)
            // Fallback when SHA-256 is unavailable. It returns the signed decimal String.hashCode,
            // which is not a hex digest.
            input.hashCode().toString()
        }
    }

    private fun toHexString(bytes: ByteArray): String {
        val hexString = StringBuilder(bytes.size * 2)
        for (byte in bytes) {
            // Masking with 0xff maps a negative byte into 0 to 255, so -1 becomes ff. Values below
            // 16 give one digit, as when 10 gives a, so a leading 0 keeps two characters per byte.
            val hex = Integer.toHexString(0xff and byte.toInt())
            if (hex.length == 1) {
                hexString.append('0')
            }
            hexString.append(hex)
        }
        return hexString.toString()
    }
}
