/*
 * Hosts the photo text editor screen: it builds a PhotoEditor over the ivBackground view, shows
 * the image Uri passed in the starting intent, and swaps tool fragments in the container as the
 * editor reports focus on text or image views. Most public methods forward a style setting or
 * read-back straight to mPhotoEditor, so tool fragments steer the editor through this activity.
 * Picking, cropping and saving go through Matisse, UCrop and the runtime permission flow, and each
 * comes back through request codes handled in onActivityResult or onRequestPermissionsResult. The
 * filter field mirrors the last effect applied, so flips can toggle and a crop can reapply it.
 * Launch may also show a rating prompt, driven by one stored preference value.
 */
package com.seldetor.textonphoto.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Parcelable
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.google.android.material.snackbar.Snackbar
import com.seldetor.textonphoto.R
import com.seldetor.textonphoto.application.App
import com.seldetor.textonphoto.fragment.MainFragment
import com.seldetor.textonphoto.fragment.addphoto.AddPhotoFragment
import com.seldetor.textonphoto.fragment.addtext.AddTextFragment
import com.seldetor.textonphoto.fragment.addtext.EditTextDialogFragment
import com.seldetor.textonphoto.fragment.typography.TypographyCustomFragment
import com.yalantis.ucrop.UCrop
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine

import ja.burhanrashid52.photoeditor.OnPhotoEditorListener
import ja.burhanrashid52.photoeditor.PhotoEditor
import ja.burhanrashid52.photoeditor.PhotoEditorView
import ja.burhanrashid52.photoeditor.PhotoFilter
import ja.burhanrashid52.photoeditor.SaveSettings
import ja.burhanrashid52.photoeditor.TextStyleBuilder
import ja.burhanrashid52.photoeditor.ViewType

import java.io.File
import java.io.IOException
import java.sql.Date

class CreatorActivity : AppCompatActivity(), View.OnClickListener, OnPhotoEditorListener {
    /**
     * Current background source. It is set from the intent, replaced by a picked photo or a crop
     * result, and read by cropImage, so each crop starts from the latest background.
     */
    private lateinit var uri: Uri
    /**
     * Result list from the last Matisse pick; only its first element is used.
     */
    private lateinit var photoSelected: List<Uri>
    lateinit var mPhotoEditor: PhotoEditor
    /**
     * Tracks the effect last applied to the editor. flipH and flipV toggle against it, and a
     * finished crop reapplies it to the new background.
     */
    lateinit var filter: PhotoFilter
    private lateinit var destinationFileName: String
    private lateinit var file: File
    /**
     * File Uri of the most recent successful save, handed to PreviewActivity.
     */
    var mSaveImageUri: Uri? = null
    var sharedpreferences: SharedPreferences? = null
    private lateinit var mProgressDialog: ProgressDialog

    /**
     * The calls run in a fixed order: the editor must exist before any listener callback or tool
     * call reaches mPhotoEditor, and setOnClick needs the layout inflated by setContentView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_creator)
        initEditor()
        initView()
        setOnClick()
    }

    @SuppressLint("SimpleDateFormat")
    private fun initEditor() {
        // Text added later can be resized with a pinch. Registering this activity as listener
        // routes focus and edit events back to the fragment-switching methods below.
        mPhotoEditor = PhotoEditor.Builder(this, findViewById<PhotoEditorView?>(R.id.ivBackground))
            .setPinchTextScalable(true)
            .build()
        mPhotoEditor.setOnPhotoEditorListener(this)
        filter = PhotoFilter.NONE

    }

    @SuppressLint("SimpleDateFormat")
    private fun initView() {
        // Clearing translucency and enabling system bar drawing is required for statusBarColor to
        // take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.statusBarColor = ContextCompat.getColor(this, R.color.colorEbony)

        // "checkRate" holds either the date string of the first launch or "2" once the user has
        // tapped OK. An empty value means the prompt has never been shown.
        sharedpreferences = getSharedPreferences("Rate", MODE_PRIVATE)
        val editor: SharedPreferences.Editor = sharedpreferences!!.edit()
        if (sharedpreferences!!.getString("checkRate", "") == "") {
            // java.sql.Date.toString gives a yyyy-mm-dd string, so later comparisons work at day
            // granularity.
            editor.putString("checkRate", Date(System.currentTimeMillis()).toString())
            editor.apply()
            val layoutDialog = LayoutInflater.from(this).inflate(R.layout.dialog_rate, null)
            val dialogRate = Dialog(this, R.style.DialogCustomTheme)
            dialogRate.setContentView(layoutDialog)
            dialogRate.show()
            dialogRate.findViewById<LinearLayout>(R.id.linerLayoutCancel)
                .setOnClickListener { dialogRate.dismiss() }
            dialogRate.findViewById<LinearLayout>(R.id.linerLayoutOk).setOnClickListener {
                // "2" permanently suppresses the prompt. commit writes synchronously before the
                // store intent leaves the activity.
                editor.putString("checkRate", "2")
                editor.commit()
                // Opens the app's store listing through a market: URI. Without a store app,
                // ActivityNotFoundException is caught and a toast is shown instead.
                val uri =
                    Uri.parse("market://details?id=" + "com.seldetor.textonphoto")
                val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                try {
                    startActivity(goToMarket)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(this@CreatorActivity, " Unable to find market app", Toast.LENGTH_LONG).show()
                }
                dialogRate.dismiss()
            }
        } else {
            // The stored date is written only on the first launch. For example, if the first
            // launch was on one day, every creation of this screen on any later day shows the
            // prompt again until OK stores "2". Launches on that same first day stay silent.
            if (sharedpreferences!!.getString("checkRate", "") != Date(System.currentTimeMillis()).toString() && sharedpreferences!!.getString(
                    "checkRate",
                    ""
                ) != "2"
            ) {
                val layoutDialog = LayoutInflater.from(this).inflate(R.layout.dialog_rate, null)
                val dialogRate = Dialog(this, R.style.DialogCustomTheme)
                dialogRate.setContentView(layoutDialog)
                dialogRate.show()
                dialogRate.findViewById<LinearLayout>(R.id.linerLayoutCancel)
                    .setOnClickListener { dialogRate.dismiss() }
                dialogRate.findViewById<LinearLayout>(R.id.linerLayoutOk).setOnClickListener {
                    editor.putString("checkRate", "2")
                    editor.commit()
                    val uri =
                        Uri.parse("market://details?id=" + "com.seldetor.textonphoto")
                    val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                    try {
                        startActivity(goToMarket)
                    } catch (e: ActivityNotFoundException) {
                        Toast.makeText(this@CreatorActivity, " Unable to find market app", Toast.LENGTH_LONG)
                            .show()
                    }

                    dialogRate.dismiss()
                }

            }
        }

        // Throws if the "image" extra is missing or is not a Uri, because the cast is non-null.
        uri = intent.getParcelableExtra<Parcelable>("image") as Uri
        findViewById<PhotoEditorView>(R.id.ivBackground).source.setImageURI(uri)

        val fragment: Fragment = MainFragment()
        // The initial MainFragment is not put on the back stack.
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()

    }

    /**
     * Unlike the other loaders, this one adds the transaction to the back stack under "fm", so
     * Back returns to the previous tool. A null fragment does nothing and returns false.
     */
    fun loadFragment(fragment: Fragment?): Boolean {
        if (fragment != null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, fragment)
                .addToBackStack("fm")
                .commit()
            return true
        }
        return false
    }

    private fun loadFragmentPhoto(): Boolean {
        val fragment: Fragment = AddPhotoFragment("Add Photo/Sticker")
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
        return true
    }

    /**
     * Shows the text tool panel. When add is true it also inserts the default string in the
     * default text color; focus passes false because a text view is already selected.
     */
    fun loadFragmentAddText(add: Boolean): Boolean {

        val fragment: Fragment = AddTextFragment()
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
        if (add) {
            addText(getString(R.string.defaut_text))
        }
        return true
    }

    @SuppressLint("ResourceType")
    fun shadowChange(rad: Float, oX: Float, oY: Float, colorCode: Int) {
        mPhotoEditor.setShadowText(rad, oX, oY, colorCode)
    }

    fun setGravity(gravity: String) {
        mPhotoEditor.setGravityText(gravity)
    }

    /**
     * The request code tells onActivityResult what to do with the single picked image. For
     * example, "REPLACE" gives 111 and the pick becomes the background; any other action gives
     * 1111 and the pick is added as an image view.
     */
    fun chooseImage(action: String) {
        val i: Int = if (action == "REPLACE") {
            111
        } else {
            1111
        }
        Matisse.from(this)
            .choose(MimeType.ofImage())
            .countable(false)
            .maxSelectable(1)
            .gridExpectedSize(resources.getDimensionPixelSize(R.dimen.dp_120))
            .thumbnailScale(0.85f)
            .imageEngine(GlideEngine())
            .showPreview(false)
            .forResult(i)
    }

    private fun addText(text: String) {
        mPhotoEditor.addText(
            text,
            ContextCompat.getColor(App.getContext(), R.color.color_text_default)
        )
    }

    fun setOpacity(alpha: Float) {
        mPhotoEditor.setOpacityView(alpha)
    }

    fun setBgOpacity(alpha: Float) {
        mPhotoEditor.setBackgroundOpacity(alpha)
    }

    @SuppressLint("SetTextI18n")
    fun drawMode() {
        findViewById<TextView>(R.id.tvFeature).text =
            getString(R.string.draw)
        mPhotoEditor.setBrushDrawingMode(true)
    }

    fun setColorTextView(colorCode: Int) {
        mPhotoEditor.setTextColor(colorCode)
    }

    fun setBoderTextColor(colorCode: Int) {
        mPhotoEditor.setBoderColor(colorCode)
    }

    fun setFont(font: String, pos: Int) {
        mPhotoEditor.setFontText(font, pos)
    }

    fun getFont(): Int {
        return mPhotoEditor.getFont()
    }

    fun setColorBackground(colorCode: Int) {
        mPhotoEditor.setBackgroundColor(colorCode)
    }

    fun setBoderColor(colorCode: Int) {
        mPhotoEditor.setColorBoder(colorCode)
    }

    fun setColorImageView(colorCode: Int) {
        mPhotoEditor.setImageColor(colorCode)
    }

    @SuppressLint("SetTextI18n")
    fun eraseMode() {
        findViewById<TextView>(R.id.tvFeature).text =
            getString(R.string.erase)
        mPhotoEditor.setBrushDrawingMode(false)
        mPhotoEditor.brushEraser()
    }

    fun addEmoji(emoji: String) {
        mPhotoEditor.addEmoji(emoji)
    }

    fun getTextColor(): Int {
        return mPhotoEditor.getTextColor()
    }

    fun getBoderColor(): Int {
        return mPhotoEditor.getBoderColor()
    }

    fun getBackgroundColor(): Int {
        return mPhotoEditor.getBackgroundColor()
    }

    fun getColorBoder(): Int {
        return mPhotoEditor.getImageColorBoder()
    }

    fun getImageColor(): Int {
        return mPhotoEditor.getImageColor()
    }

    /**
     * The crop writes into the cache directory under a name made of the current millisecond count
     * plus ".jpg". The result comes back with UCrop.REQUEST_CROP. The action string is passed to
     * UCrop unchanged.
     */
    fun cropImage(action: String) {
        destinationFileName = System.currentTimeMillis().toString()
        destinationFileName += ".jpg"
        file = File(cacheDir, destinationFileName)
        val crop = UCrop.of(uri, Uri.fromFile(file))
        crop.setAction(action)
        crop.start(this)
    }

    /**
     * Only one filter is kept, so a flip replaces any other effect. For example, from SEPIA, flipH
     * sets FLIP_HORIZONTAL; a second flipH sets NONE, not SEPIA.
     */
    fun flipH() {
        filter = if (filter == PhotoFilter.FLIP_HORIZONTAL) {
            PhotoFilter.NONE;
        } else {
            PhotoFilter.FLIP_HORIZONTAL;
        }
        mPhotoEditor.setFilterEffect(filter)
    }

    fun flipV() {
        filter = if (filter == PhotoFilter.FLIP_VERTICAL) {
            PhotoFilter.NONE;
        } else {
            PhotoFilter.FLIP_VERTICAL;
        }
        mPhotoEditor.setFilterEffect(filter)
    }

    fun setBold(style: Int) {
        mPhotoEditor.setBoldItalic(style)
    }

    /**
     * Reads and writes go straight to the editor; this activity stores no flag of its own.
     */
    var flag: Int
        get() = mPhotoEditor.getFlag()
        set(value) = mPhotoEditor.setFlag(value)

    fun setGradient(colors: MutableList<String>) {
        mPhotoEditor.setGradient(colors)
    }

    fun getGradientText(): IntArray {
        return mPhotoEditor.getTextGradient()
    }

    fun rotateImage() {
        mPhotoEditor.actionRotate()
    }

    fun getCurrentBgGradient(): IntArray {
        return mPhotoEditor.getBackGroundGradient()
    }

    fun setGradientBg(pos: Int, mColor: MutableList<String>) {
        mPhotoEditor.setBackgroundGradient(pos, mColor)
    }

    fun getGradientTypo(): IntArray {
        return mPhotoEditor.getGradientTypo()
    }

    fun setGradientTypo(mColor: MutableList<String>) {
        mPhotoEditor.setGradientTypo(mColor)
    }

    fun setTitleFeature(title: String) {
        findViewById<TextView>(R.id.tvFeature).text = title
    }

    /**
     * Records the chosen effect so a later crop reapplies it and flips compare against it.
     */
    fun changeFilters(photoFilter: PhotoFilter) {
        this.filter = photoFilter
        mPhotoEditor.setFilterEffect(photoFilter)
    }

    /**
     * A fixed list of five effects; its order is the order the caller receives.
     */
    fun getFilter(): List<PhotoFilter> {
        return listOf(PhotoFilter.NONE, PhotoFilter.GRAY_SCALE, PhotoFilter.SEPIA, PhotoFilter.NEGATIVE, PhotoFilter.BRIGHTNESS)
    }

    fun getTextStyle(): Int {
        return mPhotoEditor.getStyleTextView()
    }

    fun getCornerRadiusBg(): Float {
        return mPhotoEditor.getBackgroundBorder()
    }

    fun setCornerRadiusBg(radius: Float) {
        mPhotoEditor.setBackgroundBorder(radius)
    }

    fun getColorBorder(): Int {
        return mPhotoEditor.getColBor()
    }

    fun getColorTextBorder(): Int {
        return mPhotoEditor.getTextColBor()
    }

    fun getSizerBorder(): Int {
        return mPhotoEditor.getPadBor()
    }

    fun getSizerTextBorder(): Int {
        return mPhotoEditor.getTextBor()
    }

    fun setBorder(color: Int, pad: Int) {
        mPhotoEditor.setBackgroundBorder(color, pad)
    }

    fun setBorderText(color: Int, pad: Int) {
        mPhotoEditor.setTextBorder(color, pad)
    }

    fun setPositionImage(pos: Int) {
        mPhotoEditor.setPositionView(pos)
    }

    fun rotateView(angle: Int) {
        mPhotoEditor.rotateView(angle)
    }

    fun addSticker(bitmap: Bitmap) {
        mPhotoEditor.addImage(bitmap)
    }

    // 111: replace the background, 1111: add a picked photo
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // For 1111 the picked image is decoded into a full bitmap through MediaStore, added as an
        // image view, and the photo tool opens on the back stack. Cancelled picks (resultCode not
        // RESULT_OK) change nothing.
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 111 && resultCode == RESULT_OK) {
            photoSelected = Matisse.obtainResult(data)
            findViewById<PhotoEditorView>(R.id.ivBackground).source.setImageURI(
                photoSelected[0]
            )
            uri = photoSelected[0]
        }
        if (requestCode == 1111 && resultCode == RESULT_OK) {
            photoSelected = Matisse.obtainResult(data)
            val bitmap = MediaStore.Images.Media.getBitmap(contentResolver, photoSelected[0])
            mPhotoEditor.addImage(bitmap)
            loadFragment(AddPhotoFragment("Add Photo"))
        }


        // The background switches to the cropped file, and the tracked filter is reapplied to it.
        // uri is then updated so the next crop starts from this output; the !! throws if UCrop
        // returns no output Uri.
        if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {
            findViewById<PhotoEditorView>(R.id.ivBackground).source.setImageURI(
                if (data != null) UCrop.getOutput(data) else null
            )
            mPhotoEditor.setFilterEffect(filter)
            uri = (if (data != null) UCrop.getOutput(data) else null)!!

        }

    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun setOnClick() {
        findViewById<ImageView>(R.id.ivDone).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivGoBack).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivUndo).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivReUndo).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivClearShadow).setOnClickListener(this)
        // Tapping the background clears the editor's focus mode.
        findViewById<PhotoEditorView>(R.id.ivBackground).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(this)

    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ivGoBack -> {
                onBackPressed()
            }
            R.id.ivReUndo -> {
                mPhotoEditor.redo()
            }
            R.id.ivUndo -> {
                mPhotoEditor.undo()
            }
            R.id.ivClearShadow -> {
                mPhotoEditor.clearShadow()
            }
            R.id.ivBackground -> {
                mPhotoEditor.turnOffFocusMode()
            }
            // On API 23 and above, a missing storage permission sends a request with code 222 and
            // saving waits for onRequestPermissionsResult. Otherwise the image is saved right away
            // and App.loadAds is called; the permission-callback path saves without that call.
            R.id.ivDone -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    this.requestPermissions(
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        222
                    )
                } else {
                    saveImage()
                    App.loadAds()
                }
            }
            R.id.ivBack -> {
                Log.d("TAG", "onClick: ")
                // Yes finishes the activity without saving; No only closes the dialog.
                val dialog = AlertDialog.Builder(this)
                dialog.setTitle(getString(R.string.alert))
                dialog.setMessage(getString(R.string.dont_save))
                dialog.setPositiveButton(
                    android.R.string.yes,
                    DialogInterface.OnClickListener { di, i -> finish() })
                dialog.setNegativeButton(
                    android.R.string.no,
                    DialogInterface.OnClickListener { di, i -> di.dismiss() })
                dialog.show()
            }
        }
    }

    /**
     * When tvFeature shows one of the four top-level titles (add text, add photo, feature,
     * typography), Back only clears editor focus and stays on the screen. Any other title, such as
     * the draw or erase title, uses default Back handling, which pops the back stack or finishes.
     */
    override fun onBackPressed() {
        if ((findViewById<TextView>(R.id.tvFeature).text != getString(R.string.add_text)) && (findViewById<TextView>(
                R.id.tvFeature
            ).text !=
                    getString(R.string.add_photo)) && (findViewById<TextView>(R.id.tvFeature).text != getString(
                R.string.feature
            )) &&
            (findViewById<TextView>(R.id.tvFeature).text != getString(R.string.typography))
        ) {
            super.onBackPressed()
        } else {
            mPhotoEditor.turnOffFocusMode()
        }
    }

    fun setColorPaint(colorCode: Int) {
        mPhotoEditor.setBrushColor(colorCode)
    }

    fun setBrushSize(brushSize: Int) {
        mPhotoEditor.setBrushSize(brushSize.toFloat())
    }

    fun setOpacityPaint(opacity: Int) {
        mPhotoEditor.setOpacityPaint(opacity)
    }

    /**
     * Changing the eraser size also switches into eraser mode and updates the title.
     */
    fun setEraserSize(eraSize: Int) {
        mPhotoEditor.setBrushEraserSize(eraSize.toFloat())
        this.eraseMode()
    }

    override fun onAddViewListener(viewType: ViewType?, numberOfAddedViews: Int) {

    }

    override fun onRemoveViewListener(viewType: ViewType?, numberOfAddedViews: Int) {

    }

    override fun onStartViewChangeListener(viewType: ViewType?) {

    }

    override fun onStopViewChangeListener(viewType: ViewType?) {

    }

    /**
     * The dialog opens with the tapped view's current text and color. On done, only the text color
     * is carried in the style builder. rootView!! throws if the editor passed a null view.
     */
    override fun onEditTextChangeListener(rootView: View?, text: String, colorCode: Int) {
        EditTextDialogFragment.show(this, text, colorCode).setOnTextEditorListener(object :
            EditTextDialogFragment.TextEditor {
            override fun onDone(inputText: String?, colorCode: Int) {
                val styleBuilder = TextStyleBuilder()
                styleBuilder.withTextColor(colorCode)
                mPhotoEditor.editText(
                    rootView!!,
                    inputText,
                    styleBuilder
                )
            }

        })

    }

    fun getOxShadowTextView(): Float {
        return mPhotoEditor.getOffsetXShadowTextView()
    }

    fun getOyShadowTextView(): Float {
        return mPhotoEditor.getOffsetYShadowTextView()
    }

    fun getRadiusShadowTextView(): Float {
        return mPhotoEditor.getRadiusShadowTextView()
    }

    fun getColorShadowTextView(): Int {
        return mPhotoEditor.getColorShadowTextView()
    }

    fun getOpacityTextView(): Float {
        return mPhotoEditor.getOpacity()
    }

    fun getBgOpacity(): Float {
        return mPhotoEditor.getBgOpacity()
    }

    fun getPadHor(): Int {
        return mPhotoEditor.getPaddingH()
    }

    fun getPadVer(): Int {
        return mPhotoEditor.getPaddingV()
    }

    fun setPadding(pH: Int, pV: Int) {
        mPhotoEditor.setBackgroundPadding(pH, pV)
    }

    @SuppressLint("SetTextI18n")
    override fun focus() {
        this.loadFragmentAddText(false)

    }

    @SuppressLint("SetTextI18n")
    override fun unFocus() {
        var fragment: Fragment = MainFragment()
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
    }

    @SuppressLint("SetTextI18n")
    override fun unfocusImageTypography() {
        var fragment: Fragment = MainFragment()
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
    }

    @SuppressLint("SetTextI18n")
    override fun focusImageTypography() {
        val fragment: Fragment = TypographyCustomFragment()
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
    }

    /**
     * Editor callback when an image view gains focus: opens the photo tool titled "Add
     * Photo/Sticker".
     */
    override fun focusImage() {
        this.loadFragmentPhoto()
    }

    fun stopDraw() {
        mPhotoEditor.stopDraw()
    }

    @SuppressLint("MissingPermission")
    private fun saveImage() {
        showLoading()
        val directory = File(Environment.getExternalStorageDirectory().toString() + "/TextArt")
        if (!directory.exists()) {
            directory.mkdir()
        }
        val imageFile = File(directory.absolutePath + "/" + System.currentTimeMillis() + ".png")
        try {
            imageFile.createNewFile()
            val saveSettings =
                SaveSettings.Builder().setClearViewsEnabled(true).setTransparencyEnabled(true)
                    .build()
            // The save result arrives through this listener. On success, the loading dialog is
            // hidden, a message is shown, and PreviewActivity opens with the saved file's Uri
            // under "URI_RESULT". On failure, only the failure message is shown.
            mPhotoEditor.saveAsFile(imageFile.absolutePath, saveSettings, object : PhotoEditor.OnSaveListener {
                override fun onSuccess(imagePath: String) {
                    hideLoading()
                    showSnackBar(getString(R.string.save_success))
                    mSaveImageUri = Uri.fromFile(File(imagePath))
                    val intent = Intent(this@CreatorActivity, PreviewActivity::class.java)
                    intent.putExtra("URI_RESULT", mSaveImageUri)
                    startActivity(intent)
                }

                override fun onFailure(exception: Exception) {
                    hideLoading()
                    showSnackBar(getString(R.string.save_failer))
                }

            })
        } catch (e: IOException) {
            e.printStackTrace()
            hideLoading()
            if (e.message != null) {
                showSnackBar(e.message.toString())
            }
        }
    }

    /**
     * Builds a new non-cancellable spinner for each save. hideLoading depends on this having run
     * first, because mProgressDialog is lateinit.
     */
    private fun showLoading() {
        mProgressDialog = ProgressDialog(this)
        mProgressDialog.setMessage("Saving...");
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    private fun hideLoading() {
        mProgressDialog.dismiss()
    }

    /**
     * Prefers a Snackbar on the content view and falls back to a toast when that view is not
     * found.
     */
    private fun showSnackBar(message: String) {
        val contextView = findViewById<View>(android.R.id.content)
        if (contextView != null) {
            Snackbar.make(contextView, message, Snackbar.LENGTH_SHORT)
                .show()
        } else {
            Toast.makeText(
                this,
                message,
                Toast.LENGTH_SHORT
            ).show()
        }

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 222 matches the permission request sent from the done button. Without the permission,
        // or with a cancelled request, nothing is written and the failure is shown.
        if (requestCode == 222) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveImage()
            } else {
                showSnackBar(getString(R.string.save_failer))
            }
        }
    }

}
