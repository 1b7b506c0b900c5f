/*
 * Shows camera media files in a list grouped by capture date, with a header row before each date's
 * files. setData builds one flat list in which each date key string is followed by that date's
 * files. getItemViewType, onCreateViewHolder and onBindViewHolder all branch on whether an entry
 * is a String or a HEQGalleryFile. Selection lives in each file's select flag: header buttons,
 * checkboxes and row taps change it and report additions and removals to itemEvent. Headers
 * re-read those flags to pick their label, and thumbnails come from the file or are pulled from
 * the camera asynchronously.
 */
package com.galsatro.captain.ui.adapter

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.signature.ObjectKey
import com.galsatro.captain.R
import com.galsatro.captain.data.bean.HEQGalleryFile
import com.rui.mvvmlazy.utils.GlobalUtils

import dji.sdk.keyvalue.value.camera.MediaFileType
import dji.v5.common.callback.CommonCallbacks
import dji.v5.common.error.IDJIError

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class DateAlbumAdapter : BaseAlbumAdapter() {
    // 保存原始数据
    private val data: MutableList<Any> = mutableListOf()

    // 保存分组的数据
    private val groupDate: MutableMap<String, List<HEQGalleryFile>> = mutableMapOf()

    // 批量添加数据
    override fun setData(fileList: List<HEQGalleryFile>?) {
        // groupBy keeps keys in first-seen order, so headers follow the order in which dates first
        // occur in fileList; e.g. year 2023, month 7, day 4 gives the key 2023-7-4.
        val group = fileList?.groupBy { "${it.file.date.year}-${it.file.date.month}-${it.file.date.day}" }
        if (group == null) {
            // A null list leaves the current rows untouched, while an empty list clears them.
            return
        }
        data.clear()
        groupDate.putAll(group)
        for ((key, value) in group) {
            data.add(key)
            data.addAll(value)
        }
        notifyDataSetChanged()
    }

    // 判断是否为数据类型
    override fun isAlbumItem(position: Int): Boolean {
        return data[position] is HEQGalleryFile
    }

    // 所有项目可批量操作
    override fun selectAll(enable: Boolean) {
        for (item in data) {
            if (item is HEQGalleryFile) {
                // Only the flags change here; unlike the per-date and per-item paths, itemEvent is
                // not told about these changes.
                item.select = enable
            }
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        // Type 0 is a file cell; any other type, which getItemViewType sets to 1 for date strings,
        // gets a header.
        return if (viewType == 0) {
            val item = LayoutInflater.from(parent.context).inflate(
                R.layout.app_item_date_album,
                parent,
                false
            )
            AlbumItemHolder(item)
        } else {
            val item = LayoutInflater.from(parent.context).inflate(
                R.layout.app_item_date_header,
                parent,
                false
            )
            DataItemHolder(item)
        }
    }

    override fun getItemCount(): Int = data.count()

    /**
     * Sets the select flag of every file in the date's group and reports each one to itemEvent as
     * added or removed. Each group file is matched to its entry in data by fileName, taking the
     * first match, so a file not found in data is skipped.
     */
    private fun selectAllByDate(date: String, select: Boolean) {
        groupDate[date]?.forEach { target ->
            data.filterIsInstance<HEQGalleryFile>().find { it.file.fileName == target.file.fileName }
                ?.let { itemTarget ->
                    itemTarget.select = select
                    if (select) {
                        itemEvent?.onDeleteAdd(itemTarget)
                    } else {
                        itemEvent?.onDeleteRemove(itemTarget)
                    }
                }
        }
    }

    /**
     * True only when the group exists, is non-empty, and every one of its files is found in data
     * by fileName with select set.
     */
    private fun groupIsAllSelect(date: String): Boolean {
        // 分组为空时视为未全选
        val group = groupDate[date]
        if (group.isNullOrEmpty()) {
            return false
        }
        group.forEach { target ->
            val targetItem = data.filterIsInstance<HEQGalleryFile>().find { it.file.fileName == target.file.fileName }
            val select = targetItem?.select ?: return false
            if (!select) {
                return false
            }
        }
        return true
    }

    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        if (holder is DataItemHolder) {
            val date = data[position]
            holder.tvDate.text = date as String

            if (isEditMode()) {
                holder.tvSelectDateAll.visibility = View.VISIBLE
            } else {
                holder.tvSelectDateAll.visibility = View.GONE
            }

            if (groupIsAllSelect(date)) {
                holder.tvSelectDateAll.text = holder.itemView.context.getText(R.string.gallery_cancel_selection)
            } else {
                holder.tvSelectDateAll.text = holder.itemView.context.getText(R.string.gallery_batch_selection)
            }

            holder.tvSelectDateAll.setOnClickListener {
                // The direction is read from the label currently shown: the batch-selection text
                // means select all, anything else means clear. notifyDataSetChanged then redraws
                // the group's checkboxes.
                if (holder.tvSelectDateAll.text == holder.itemView.context.getText(R.string.gallery_batch_selection)) {
                    selectAllByDate(date, true)
                    holder.tvSelectDateAll.text = holder.itemView.context.getText(R.string.gallery_cancel_selection)
                    notifyDataSetChanged()
                } else {
                    selectAllByDate(date, false)
                    holder.tvSelectDateAll.text = holder.itemView.context.getText(R.string.gallery_batch_selection)
                    notifyDataSetChanged()
                }
            }
        } else if (holder is AlbumItemHolder) {
            val item = data[position] as HEQGalleryFile
            if (isEditMode()) {
                holder.checked.visibility = View.VISIBLE
            } else {
                holder.checked.visibility = View.GONE
            }

            if (item.hadDownload) {
                holder.downloadStatus.visibility = View.VISIBLE
            } else {
                holder.downloadStatus.visibility = View.GONE
            }

            holder.checked.isChecked = item.select
            // A recycled holder still carries the previous bind's listener when isChecked is
            // assigned above; the isPressed check stops that programmatic change, and the one made
            // by a row tap, from acting.
            holder.checked.setOnCheckedChangeListener { button, isChecked ->
                // 避免被重绘触发选中事件
                if (!button.isPressed) {
                    return@setOnCheckedChangeListener
                }
                item.select = isChecked
                // Rebuilds the same key format as setData so the matching header row is refreshed
                // and can switch its label.
                val date = "${item.file.date.year}-${item.file.date.month}-${item.file.date.day}"
                val index = data.indexOfFirst { everyDate -> everyDate == date }
                notifyItemChanged(index)

                if (isChecked) {
                    itemEvent?.onDeleteAdd(item)
                } else {
                    itemEvent?.onDeleteRemove(item)
                }
            }

            // Records which position this holder shows; the camera callback compares it so a late
            // thumbnail is dropped if the holder has been rebound to another row.
            holder.thumb.tag = position
            // Clears any thumbnail left from the holder's previous row before the real one loads.
            Glide.with(holder.itemView)
                .load(R.mipmap.app_image_blank)
                .into(holder.thumb)
            if (item.file.thumbNail != null) {
                Glide.with(holder.itemView)
                    .load(item.file.thumbNail)
                    .placeholder(R.mipmap.app_image_blank)
                    .signature(ObjectKey(item.file.fileName))
                    .centerCrop()
                    .into(holder.thumb)
            } else {
                // 对指定位置更新 UI，避免顺序乱掉
                item.file.pullThumbnailFromCamera(object :
                    CommonCallbacks.CompletionCallbackWithParam<Bitmap> {
                    override fun onSuccess(model: Bitmap?) {
                        // The bitmap is posted to the main thread before any view is touched.
                        AndroidSchedulers.mainThread().scheduleDirect(Runnable {
                            if (holder.thumb.tag == position) {
                                Glide.with(holder.itemView)
                                    .load(model)
                                    .placeholder(R.mipmap.app_image_blank)
                                    .signature(ObjectKey(item.file.fileName))
                                    .centerCrop() // 中央开始裁剪
                                    .diskCacheStrategy(DiskCacheStrategy.ALL) // 设置Glide缓存模式，保存至本地 SD卡
                                    .skipMemoryCache(false)
                                    .into(holder.thumb)
                            }
                        })
                    }

                    override fun onFailure(error: IDJIError) {
                        // Not Implement
                    }
                })
            }

            // Only JPEG gets the picture icon and no duration; every other type is shown as video.
            if (item.file.fileType == MediaFileType.JPEG) {
                Glide.with(holder.itemView)
                    .load(R.mipmap.gallery_picture)
                    .into(holder.mineType)
                holder.duration.visibility = View.GONE
            } else {
                Glide.with(holder.itemView)
                    .load(R.mipmap.gallery_video)
                    .into(holder.mineType)
                // Duration is divided by 1000 before formatting, e.g. 125000 becomes 125 seconds.
                holder.duration.text = GlobalUtils.secondsToMinuteOrHours(item.file.duration.toInt() / 1000)
                holder.duration.visibility = View.VISIBLE
            }

            // 单击该项选择或预览
            holder.itemView.setOnClickListener {
                // In edit mode a tap toggles selection; the checkbox is set programmatically, so
                // its listener returns early and the event is reported once, here.
                if (isEditMode()) {
                    val select = item.select
                    item.select = !select
                    holder.checked.isChecked = !select
                    if (item.select) {
                        itemEvent?.onDeleteAdd(item)
                    } else {
                        itemEvent?.onDeleteRemove(item)
                    }
                } else {
                    itemEvent?.onItemClick(position, item)
                }
            }
            holder.itemView.setOnLongClickListener {
                itemEvent?.onItemLongClick(position)
                // Returning true consumes the long press so no click follows it.
                return@setOnLongClickListener true
            }
        }
    }

    // 构建不同布局缓存
    override fun getItemViewType(position: Int): Int {
        // String entries are date headers (type 1) and files are type 0, matching
        // onCreateViewHolder.
        if (data[position] is String) {
            return 1
        }
        return 0
    }

    class DataItemHolder(view: View) : BaseHolder(view) {
        val tvDate: TextView = view.findViewById(R.id.tv_date)
        val tvSelectDateAll: TextView = view.findViewById(R.id.tv_select_date_all)
    }

    /**
     * File cell holder; mineType shows the picture or video icon, and downloadStatus marks files
     * with hadDownload set.
     */
    class AlbumItemHolder(view: View) : BaseHolder(view) {
        val thumb: ImageView = view.findViewById(R.id.iv_thumb)
        val mineType: ImageView = view.findViewById(R.id.iv_mine_type)
        val duration: TextView = view.findViewById(R.id.tv_duration)
        val checked: CheckBox = view.findViewById(R.id.checked)
        val downloadStatus: ImageView = view.findViewById(R.id.download_status)
    }
}
