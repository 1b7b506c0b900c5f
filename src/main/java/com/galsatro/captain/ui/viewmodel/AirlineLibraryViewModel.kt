package com.galsatro.captain.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galsatro.captain.data.database.AppDatabase
import com.galsatro.captain.data.database.entries.AirlineEntity
import com.rui.mvvmlazy.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class AirlineLibraryViewModel : BaseViewModel() {
    private val allAirline = ArrayList<AirlineEntity>()
    val allAirlineLiveData = MutableLiveData<MutableList<AirlineEntity>>()
    val deleteList: MutableList<AirlineEntity> = ArrayList()
    val deleteAllFlag = MutableLiveData<Boolean>(false)
    val editableFlag = MutableLiveData<Boolean>(false)

    /**
     * Selection is toggled by airlineId, not by object identity.
     */
    fun changeDeleteEntity(entity: AirlineEntity) {
        val airlineEntity = deleteList.firstOrNull {
            it.airlineId == entity.airlineId
        }
        if (airlineEntity != null) {
            deleteList.removeIf {
                it.airlineId == entity.airlineId
            }
        } else {
            deleteList.add(entity)
        }
        // setValue requires the main thread. The flag is true once every loaded airline is
        // selected.
        deleteAllFlag.value = deleteList.size == allAirline.size
    }

    fun unselectAll() {
        deleteList.clear()
        deleteAllFlag.value = false
    }

    fun selectAll() {
        deleteList.clear()
        // This is a snapshot; airlines added by a later load are not selected.
        deleteList.addAll(allAirline)
        deleteAllFlag.postValue(true)
    }

    fun deleteSelect() {
        deleteList.forEach {
            // Deletes run on the calling thread; loadData then re-reads on IO. The route's KMZ and
            // thumbnail go with its row.
            AppDatabase.getDatabase().airlineDao().delete(it)
            File(it.kmzPath).delete()
            File(it.thumbPath).delete()
        }
        deleteList.clear()
        deleteAllFlag.postValue(false)
        // Edit mode is left before the reload starts, so the list arrives after it (the adapter
        // drops a row from a list set while it is still in select mode). postValue: this runs on IO.
        editableFlag.postValue(false)
        loadData()
    }

    fun hasSelectItem(): Boolean {
        return deleteList.isNotEmpty()
    }

    fun loadData() {
        synchronized(allAirline) {
            viewModelScope.launch(Dispatchers.IO) {
                val list = AppDatabase.getDatabase().airlineDao().getAll().toMutableList()
                allAirline.clear()
                allAirline.addAll(list)
                // Observers get the allAirline instance itself, so its contents change on the next
                // load.
                allAirlineLiveData.postValue(allAirline)

            }
        }
    }
}
