package com.cydator.sdk.feature.adapter

import android.content.Context
import android.widget.ArrayAdapter
import com.cydator.sdk.feature.model.GmVideoModel
import java.util.concurrent.ExecutorService

// SKELETON: replaced by the recorded-videos issue
class GmRecordVideoAdapter(context: Context, layoutId: Int, list: List<GmVideoModel>, executor: ExecutorService) :
    ArrayAdapter<GmVideoModel>(context, layoutId, list) {
    fun removeCacheOnDelete(id: String) {}
}
