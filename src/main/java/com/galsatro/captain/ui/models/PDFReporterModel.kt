/*
 * Builds a PDF report from a GroupByDistanceReport with PdfBox on Android and writes it to an
 * output stream. exportPDF creates a fresh document and loads a font into it. It then draws one
 * overview page with a header, summary text, an overview image and a footer. After that it adds
 * one page for each pair of leak points, each half showing text details and two images. The
 * document, the stored report and the font fields are shared state set by exportPDF, so the
 * private drawing methods work only while it is running.
 */
package com.galsatro.captain.ui.models

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.icu.text.SimpleDateFormat
import android.icu.util.TimeZone
import android.net.Uri
import android.os.Build
import com.galsatro.captain.App
import com.galsatro.captain.R
import com.galsatro.captain.data.bean.GroupByDistanceReport
import com.galsatro.captain.data.bean.GroupByDistanceReportItem
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import com.tom_roush.pdfbox.pdmodel.font.PDType0Font
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.OutputStream

/**
 * One instance can export more than once, because each exportPDF call builds a new document and
 * closes it, but overlapping calls would share and replace the same document field.
 */
class PDFReporterModel(
    isChinese: Boolean = false
) {
    /**
     * Null outside exportPDF; helpers that call document?.addPage do nothing while it is null.
     */
    private var document: PDDocument? = null
    /**
     * Set by exportPDF before any page is drawn; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var groupByDistanceReport: GroupByDistanceReport

    /**
     * initFront assigns the same loaded font to all three fields, so the bold and regular fields
     * differ only in where they are used.
     */
    private var chineseFont: PDType0Font? = null
    private var helveticaFont: PDType0Font? = null
    private var helveticaBoldFont: PDType0Font? = null

    private val pageTitleFontSize = 40F
    private val pageSubTitleFontSize = 20F

    private val simpleDataFormat = if (isChinese) SimpleDateFormat("yyyy/MM/dd HH:mm:ss") else SimpleDateFormat("yyyy/MM/dd HH:mm:ss")

    /**
     * Used for the trip duration, not a clock time; exportPDF sets its zone so elapsed millis
     * print as hours:minutes:seconds.
     */
    private val simpleTimeFormat = if (isChinese) SimpleDateFormat("HH:mm:ss") else SimpleDateFormat("HH:mm:ss")

    /**
     * Page size in PDF points, landscape; all drawing coordinates below are measured from the
     * bottom-left corner.
     */
    private val pageWidth = 1000F
    private val pageHeight = 600F

    /**
     * The document must exist first because PDType0Font.load embeds the font into that document.
     */
    private fun initFront() {
        document = PDDocument()
        chineseFont = PDType0Font.load(document, App.application.assets.open("NotoSansSC-Medium.ttf"))
        helveticaBoldFont = chineseFont
        helveticaFont = chineseFont
    }

    private fun getString(res: Int): String {
        return App.application.getString(res)
    }

    /**
     * Returns JPEG bytes at quality 30. Uris whose text contains the app package are decoded as
     * file paths, and all others are opened through the content resolver. If decoding yields no
     * bitmap, the compress call throws, and the exception leaves exportPDF.
     */
    private fun readImage(imageUri: Uri, width: Float, height: Float): ByteArray {
        val byteArrayOutputStream = ByteArrayOutputStream()
        val bitmap = if (imageUri.toString().contains("com.galsatro.captain")) {
            val bitmap = BitmapFactory.decodeFile(imageUri.path)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 30, byteArrayOutputStream)
            bitmap
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val bitmap = App.application.contentResolver.openInputStream(imageUri).use { BitmapFactory.decodeStream(it) }
                bitmap.compress(Bitmap.CompressFormat.JPEG, 30, byteArrayOutputStream)
                bitmap
            } else {
                val bitmap = App.application.contentResolver.openInputStream(imageUri).use { BitmapFactory.decodeStream(it) }
                bitmap.compress(Bitmap.CompressFormat.JPEG, 30, byteArrayOutputStream)
                bitmap
            }
        }
        // Bytes are taken before the bitmap is recycled, since only the compressed copy is kept.
        val array = byteArrayOutputStream.toByteArray()
        try {
            bitmap?.recycle()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return array
    }

    /**
     * A null stream returns at once with nothing written. The order is document and font, then
     * report, then time zone, then pages, because every drawing helper reads those fields.
     */
    fun exportPDF(outputStream: OutputStream?, groupByDistanceReport: GroupByDistanceReport) {
        if (outputStream == null) return
        initFront()
        this.groupByDistanceReport = groupByDistanceReport
        // With a zero-offset zone a duration formats as elapsed time, e.g. 3 723 000 ms gives
        // 01:02:03; HH wraps at 24, so 25 hours (90 000 000 ms) prints 01:00:00.
        simpleTimeFormat.timeZone = TimeZone.UNKNOWN_ZONE
        try {
            document?.let {
                addOverviewPDF(it)
                addPointPage()
                it.save(outputStream)
            }
        } finally {
            // Runs even when drawing throws: the document is closed and cleared and the caller's
            // stream is closed here, then the exception still propagates.
            document?.close()
            document = null
            try {
                outputStream.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Title at (40, 540); the subtitle line moves 40 down to y 500.
     */
    private fun drawPDFHeader(contentStream: PDPageContentStream) {
        contentStream.apply {
            beginText()
            setFont(helveticaBoldFont, pageTitleFontSize)
            newLineAtOffset(40F, 540F)
            showText(getString(R.string.app_report_title))
            setFont(helveticaBoldFont, pageSubTitleFontSize)
            newLineAtOffset(0F, -40F)
            // The printed date is the moment of export, not a time taken from the report.
            showText("${getString(R.string.app_report_date)}:${simpleDataFormat.format(System.currentTimeMillis())}")
            endText()
        }
    }

    /**
     * Width, colour and dash pattern stay set in the content stream, so later strokes on the same
     * page inherit them.
     */
    private fun drawDividingLine(
        contentStream: PDPageContentStream,
        startX: Float,
        startY: Float,
        endX: Float,
        endY: Float
    ) {
        contentStream.apply {
            moveTo(startX, startY)
            lineTo(endX, endY)
            setLineWidth(2f)
            setStrokingColor(0F, 0F, 0F)
            setLineDashPattern(floatArrayOf(3f, 3f), 0f)
            stroke()
        }
    }

    private fun drawImage(
        contentStream: PDPageContentStream,
        startX: Float,
        startY: Float,
        width: Float,
        height: Float,
        filePath: Uri?
    ) {
        // A null Uri leaves that image area blank.
        if (filePath == null) return
        contentStream.apply {
            moveTo(0f, 0f)
            val image = readImage(filePath, width, height)
            val img = PDImageXObject.createFromByteArray(document, image, "image")
            drawImage(img, startX, startY, width, height)
        }
    }

    @Throws(IOException::class)
    private fun addOverviewPDF(document: PDDocument) {
        // Left column text starts at x 50, the image fills x 260–940 and y 80–480, and a dashed
        // vertical line at x 240 separates them.
        val page = PDPage(PDRectangle(pageWidth, pageHeight))
        document.addPage(page)
        PDPageContentStream(document, page).use {
            drawPDFHeader(it)
            drawLeftOverview(it)
            drawImage(it, 260F, 80F, 680F, 400F, groupByDistanceReport.overviewImage)
            drawDividingLine(it, 240F, 480F, 240F, 80F)
            drawPageFooter(it)
        }
    }

    @Throws(IOException::class)
    private fun drawLeftOverview(
        contentStream: PDPageContentStream
    ) {
        contentStream.apply {
            beginText()
            setFont(helveticaFont, 16F)
            newLineAtOffset(50F, 450F)
            showText(getString(R.string.app_report_count) + ":" + groupByDistanceReport.leakPointList.size)
            newLineAtOffset(0F, -25F)
            showText(getString(R.string.app_report_time) + ":" + simpleTimeFormat.format(groupByDistanceReport.duration))

            newLineAtOffset(0F, -25F)
            // Voyage is divided by 1000 before the unit is appended, e.g. 2500 prints as 2.5KM.
            showText(getString(R.string.app_report_distance) + ":" + groupByDistanceReport.voyage / 1000F + "KM")

            newLineAtOffset(0F, -35F)
            showText("${getString(R.string.app_report_start_time)}:")
            newLineAtOffset(0F, -25F)
            showText(simpleDataFormat.format(groupByDistanceReport.startTime))
            newLineAtOffset(0F, -35F)
            showText("${getString(R.string.app_report_stop_time)}:")
            newLineAtOffset(0F, -25F)
            showText(simpleDataFormat.format(groupByDistanceReport.finishTime))
            newLineAtOffset(0F, -35F)
            showText("${getString(R.string.app_report_operator)}:")
            newLineAtOffset(0F, -25F)
            // Operator and address values use 14pt, and the font is reset to 16pt for the label in
            // between.
            setFont(helveticaFont, 14F)
            showText(groupByDistanceReport.operator)
            setFont(helveticaFont, 16F)
            newLineAtOffset(0F, -25F)
            showText("${getString(R.string.app_report_address)}:")
            newLineAtOffset(0F, -25F)
            setFont(helveticaFont, 14F)
            showText(groupByDistanceReport.location)
            endText()
        }
    }

    private fun addPointPage() {
        // Holds the number of leak points, not pages: the loop steps by 2, so 5 points give pages
        // for i = 0, 2 and 4, and 0 points leave only the overview page.
        val pageCount = groupByDistanceReport.leakPointList.size
        for (i in 0 until pageCount step 2) {
            val page = PDPage(PDRectangle(pageWidth, pageHeight))
            document?.addPage(page)
            PDPageContentStream(document, page).use {
                drawFirstPoint(it, groupByDistanceReport.leakPointList[i])

                // Horizontal divider at y 300 splits the page into a top and a bottom slot.
                drawDividingLine(it, 40F, 300F, 940F, 300F)

                // On an odd count the last page has only its top slot filled.
                if ((i + 1) < groupByDistanceReport.leakPointList.size) {
                    drawSecondPoint(it, groupByDistanceReport.leakPointList[i + 1])
                }

                drawPageFooter(it)
            }
        }
    }

    @Throws(IOException::class)
    private fun drawFirstPoint(
        contentStream: PDPageContentStream,
        distanceReportItem: GroupByDistanceReportItem
    ) {
        drawPointLeft(contentStream, distanceReportItem)
        // Top slot: map image on the left, thumbnail on the right, both 320×220 from y 330.
        drawImage(contentStream, 260F, 330F, 320F, 220F, distanceReportItem.pointAtMapPath)
        drawImage(contentStream, 600F, 330F, 320F, 220F, distanceReportItem.thumbPath)
        drawDividingLine(contentStream, 240F, 550F, 240F, 330F)
    }

    @Throws(IOException::class)
    private fun drawSecondPoint(
        contentStream: PDPageContentStream,
        distanceReportItem: GroupByDistanceReportItem
    ) {
        // The vertical placement of this item's text comes from its index in drawPointLeft, not
        // from this path move.
        contentStream.moveTo(0F, 300F)
        drawPointLeft(contentStream, distanceReportItem)
        drawImage(contentStream, 260F, 60F, 320F, 220F, distanceReportItem.pointAtMapPath)
        drawImage(contentStream, 600F, 60F, 320F, 220F, distanceReportItem.thumbPath)
        drawDividingLine(contentStream, 240F, 280F, 240F, 60F)
    }

    @Throws(IOException::class)
    private fun drawPointLeft(
        contentStream: PDPageContentStream,
        groupByDistanceReportItem: GroupByDistanceReportItem
    ) {
        contentStream.apply {
            beginText()
            setFont(helveticaBoldFont, 20F)
            // Index parity picks the slot: even gives y 540 (top) and odd gives 270 (bottom). This
            // matches addPointPage only when each item's index equals its list position.
            newLineAtOffset(40F, 540F - (groupByDistanceReportItem.index % 2) * 270)
            // Index and concentration are drawn in red, then the fill colour is set back to black
            // for the remaining text.
            setNonStrokingColor(1F, 0F, 0F)
            // The index is shown one-based, e.g. index 0 prints 1.
            showText("${getString(R.string.app_report_index)}: ${groupByDistanceReportItem.index + 1}")
            newLineAtOffset(0F, -30F)
            showText("${groupByDistanceReportItem.concentration} ppm*m")
            setNonStrokingColor(0F, 0F, 0F)
            setFont(helveticaFont, 16F)
            newLineAtOffset(0F, -30F)
            showText("${getString(R.string.app_latitude)}:")
            newLineAtOffset(0F, -20F)
            showText("${groupByDistanceReportItem.latitude}")
            newLineAtOffset(0F, -30F)
            showText("${getString(R.string.app_longitude)}:")
            newLineAtOffset(0F, -20F)
            showText("${groupByDistanceReportItem.longitude}")
            newLineAtOffset(0F, -30F)
            showText("${getString(R.string.app_report_record_time)}:")
            newLineAtOffset(0F, -20F)
            showText(simpleDataFormat.format(groupByDistanceReportItem.recordTime))
            newLineAtOffset(0F, -30F)

            endText()
        }
    }

    @Throws(IOException::class)
    private fun drawPageFooter(contentStream: PDPageContentStream) {
        contentStream.moveTo(0F, 0F)
        contentStream.beginText()
        contentStream.apply {
            setFont(helveticaBoldFont, 10F)
            // Footer text sits at the bottom-right, at (880, 20).
            newLineAtOffset(880F, 20F)
        }
        val pageOf = getString(R.string.app_report_page_of)
        // The page count equals this page's number, because each footer is drawn right after its
        // page is added and before the next one, e.g. the third page formats 3 into the resource
        // string.
        val pageNumber = String.format(pageOf, document?.pages?.count)
        contentStream.apply {
            showText(pageNumber)
            endText()
        }
    }
}
