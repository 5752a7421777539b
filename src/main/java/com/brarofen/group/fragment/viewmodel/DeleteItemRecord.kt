/*
 * Collects the checked photo wall items, asks the view model to delete their like records on the
 * server, then shows a toast and emits a RecordDeleteResult through the view model's event flow.
 */
package com.brarofen.group.fragment.viewmodel

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Success
import com.brarofen.group.bean.PhotoWallItem

suspend fun deleteItemRecordBlock(
        itemListData: ArrayList<PhotoWallItem>,
        model: PagePhotoWallViewModel) {
    val likeIds = ArrayList<String>()
    val indices = ArrayList<Int>()
    itemListData.forEachIndexed { index, item ->
        if (item.isChecked) {
            likeIds.add(item.likeId.toString())
            indices.add(index)
        }
    }
    // With nothing checked there is no server call and no event at all.
    if (likeIds.isEmpty()) return
    // Positions of the checked items in list order, for example checks at 1 and 3 give [1, 3];
    // only a successful delete sends them with the event.
    val indicesCopy = itemListData.withIndex().filter { it.value.isChecked }.map { it.index }
    when (val result = model.deleteItemRecordServer(likeIds)) {
        is Failure -> {
            val exception = result.exception
            // Only a NetAppException gets a toast; any other failure still emits the failed
            // result, but with no message.
            if (exception != null && exception is NetAppException) {
                BaseToastUtils.show(exception.message ?: "记录删除失败~")
            }
            model._event.emit(PagePhotoWallViewModel.Event.RecordDeleteResult(false, false))
        }
        is Success -> {
            BaseToastUtils.show("删除成功~")
            model._event.emit(PagePhotoWallViewModel.Event.RecordDeleteResult(
                false, true, indicesCopy))
        }
    }
}
