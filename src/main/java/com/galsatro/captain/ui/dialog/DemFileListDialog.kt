/*
 * Shows the stored DEM files in a list dialog and keeps terrain loading and the database in step
 * with what the user picks. refreshDEM reads every row on a worker thread and hands the list to
 * the adapter on the UI thread. It runs at creation, after each delete, and when an
 * "ImportDEMOver" string arrives over EventBus. The adapter's callbacks feed TIFManager: selecting
 * adds the file and broadcasts the entity, removing drops it, and deleting also erases the
 * database row. The dialog stays registered on EventBus from onCreate until it leaves the window.
 */
package com.galsatro.captain.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import cn.nordaza.wpmz.sql.DEMFileEntity
import cn.nordaza.wpmz.sql.DSMDatabaseManager
import com.bumptech.glide.Glide
import com.galsatro.captain.R
import com.galsatro.captain.data.enums.MissionType
import com.galsatro.captain.data.utils.TIFManager
import com.galsatro.captain.databinding.DialogDemFileManagerBinding
import com.galsatro.captain.ui.adapter.DEMFileAdapter
import com.rui.mvvmlazy.utils.common.ScreenUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DemFileListDialog(context: Context) : BaseDialog(context) {

    val binding: DialogDemFileManagerBinding =
        DialogDemFileManagerBinding.inflate(LayoutInflater.from(context), null, false)

    private val adapter = DEMFileAdapter()

    /**
     * Edit-mode flag that starts false, is toggled by the edit button and is mirrored to the
     * adapter.
     */
    private var edit = false

    override fun bindLayout(): Int {
        return R.layout.dialog_dem_file_manager
    }

    fun setSelectDEMFilePaths(demFileList: List<String>) {
        // The selection is queued on the recycler and applied 500 ms later on the UI thread, not
        // at call time.
        binding.recycler.postDelayed({ adapter.setSelectDEMFilePaths(demFileList) }, 500)
    }

    fun setDEMSelectFileList(demFileList: List<DEMFileEntity>) {
        binding.recycler.postDelayed({ adapter.setSelectDEMFiles(demFileList) }, 500)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        EventBus.getDefault().register(this)
        val window = window
        val params = window?.attributes
        window?.setBackgroundDrawableResource(R.color.tran)
        params?.gravity = Gravity.CENTER
        params?.width = ScreenUtil.dip2px(context, 318f)
        params?.dimAmount = 0f
        window?.attributes = params

        setCanceledOnTouchOutside(false)
        binding.recycler.layoutManager = LinearLayoutManager(context)

        adapter.event = object : DEMFileAdapter.ClickEvent {
            override fun onSelect(position: Int, fileEntity: DEMFileEntity) {
                TIFManager.getInstance()?.addTIF(fileEntity.filePath)
                // Posts the whole entity so other EventBus subscribers to DEMFileEntity learn of
                // the choice.
                EventBus.getDefault().post(fileEntity)
            }

            override fun onRemove(position: Int, fileEntity: DEMFileEntity) {
                TIFManager.getInstance()?.removeTIF(fileEntity.filePath)
            }

            override fun onDelete(position: Int, fileEntity: DEMFileEntity) {
                // Removing the TIF, deleting the row and reloading run in that order on a new
                // thread. This keeps the database call off the UI thread, and the reload comes
                // after the delete, so the deleted file is gone from the list.
                val r = Runnable {
                    TIFManager.getInstance()?.removeTIF(fileEntity.filePath)
                    DSMDatabaseManager.instance.delete(fileEntity)
                    refreshDEM()
                }
                Thread(r).start()
            }
        }
        binding.recycler.adapter = adapter

        refreshDEM()

        binding.importDem.setOnClickListener {
            // This dialog subscribes to String events, so it also receives its own string, but
            // onLaunchFilePick ignores anything other than "ImportDEMOver".
            EventBus.getDefault().post("ImportDEM")
        }

        binding.close.setOnClickListener {
            dismiss()
        }

        binding.editDem.setOnClickListener {
            edit = !edit
            adapter.isEdit(edit)
            if (edit) {
                Glide.with(context).load(R.mipmap.app_ic_quit).into(binding.editDem)
            } else {
                Glide.with(context).load(R.mipmap.app_ic_edit).into(binding.editDem)
            }
        }

    }

    private fun refreshDEM() {
        Thread {
            val list = DSMDatabaseManager.instance.queryAll()
            // The query runs off the UI thread, and the adapter update is posted back to it after
            // the result is copied into a mutable list.
            binding.recycler.post {
                adapter.setData(list.toMutableList())
            }
        }.start()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLaunchFilePick(option: String) {
        if (option == "ImportDEMOver") {
            refreshDEM()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    interface Event {
        fun onType(type: MissionType)
    }

}
