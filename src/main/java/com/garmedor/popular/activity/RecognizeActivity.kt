/*
 * Camera screen that photographs text and hands the picture on for recognition. On init it starts
 * the camera directly once the shown_ocr_guide preference is set; otherwise it posts OcrGuideTask
 * with the same start lambda. Starting the camera needs the camera permission, plus storage
 * writing on Android 9 and below. startCamera binds a back-camera preview and an ImageCapture to
 * this activity's lifecycle. The confirm button saves a JPEG through MediaStore and passes the
 * outcome to PhotoCaptureCallback. The source and target languages sit in two LiveData fields that
 * mirror LanguageManager: observers write their names to the labels, and refreshLanguages resyncs
 * them on resume and after a swap.
 */
package com.garmedor.popular.activity

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.MediaStore
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.infinities.popular.R
import com.garmedor.popular.activity.shadowlayout.ShadowLayout
import app.core.LanguageManager
import databinding.RecognizeBinding
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import app.handlers.BaseActivity
import ui.OcrGuideTask
import app.handlers.PhotoCaptureCallback
import androidx.viewbinding.ViewBindings

class RecognizeActivity : BaseActivity<RecognizeBinding>(), View.OnClickListener {
    /**
     * Seeded from the LanguageManager defaults when the activity is constructed; refreshLanguages
     * later replaces the value only when the language code differs.
     */
    val srcLanguage = MutableLiveData(LanguageManager.getInstance().srcDefault())
    val tgtLanguage = MutableLiveData(LanguageManager.getInstance().tgtDefault())

    /**
     * Null until the camera provider future completes in startCamera, so confirm clicks before
     * that return without capturing.
     */
    var imageCapture: ImageCapture? = null

    lateinit var cameraExecutor: ExecutorService

    /**
     * The inflated root LinearLayout, which getContainerView returns to BaseActivity.
     */
    val previewContainer by lazy { binding.layoutRoot }

    companion object {
        /**
         * The camera permission is always required. Storage writing is added only on API 28
         * (Android 9) and below, and hasCameraPermission demands every entry.
         */
        val REQUIRED_PERMISSIONS = mutableListOf(Manifest.permission.CAMERA)
            .apply {
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
            }
            .toTypedArray()

        /**
         * Hides the loading dialog if it is showing and opens TranslateActivity with the text
         * under "recognized_text". It then finishes this screen, so the user does not come back to
         * the camera.
         */
        @JvmStatic
        fun openTranslate(activity: RecognizeActivity, result: String?) {
            if (activity.getLoadingDialog().isShowing) {
                activity.getLoadingDialog().hide()
            }
            activity.startActivity(Intent(activity, TranslateActivity::class.java).apply {
                putExtra("recognized_text", result)
            })
            // A null or empty result still opens TranslateActivity; the toast only reports the
            // failure on top of it.
            if (result.isNullOrEmpty()){
                Toast.makeText(activity, "Recognize failed", Toast.LENGTH_SHORT).show()
            }
            activity.finish()
        }
    }

    override fun getContainerView(): ViewGroup = previewContainer as ViewGroup

    /**
     * Inflates the layout without a parent and resolves each required child by id. The first id
     * that is absent makes it throw a NullPointerException naming that resource.
     */
    override val binding: RecognizeBinding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_recoginze, null, false)
        // Reports the first required child view that the layout lacks
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        val ivConfirm = ViewBindings.findChildViewById(view, R.id.ivConfirm) as ImageView?
            ?: missing(R.id.ivConfirm)
        val ivGoBack = ViewBindings.findChildViewById(view, R.id.ivGoBack) as ImageView?
            ?: missing(R.id.ivGoBack)
        val ivPhoto = ViewBindings.findChildViewById(view, R.id.ivPhoto) as ImageView?
            ?: missing(R.id.ivPhoto)
        val ivSrcLanArrow = ViewBindings.findChildViewById(view, R.id.ivSrcLanArrow) as ImageView?
            ?: missing(R.id.ivSrcLanArrow)
        val ivSwapLanguage = ViewBindings.findChildViewById(view, R.id.ivSwapLanguage) as ImageView?
            ?: missing(R.id.ivSwapLanguage)
        val ivTgtLanArrow = ViewBindings.findChildViewById(view, R.id.ivTgtLanArrow) as ImageView?
            ?: missing(R.id.ivTgtLanArrow)
        // The layout's top view must be a LinearLayout, or this cast throws.
        val layoutRoot = view as LinearLayout
        val layoutCopy = ViewBindings.findChildViewById(view, R.id.layoutCopy) as ShadowLayout?
            ?: missing(R.id.layoutCopy)
        val layoutLanguage = ViewBindings.findChildViewById(view, R.id.layoutLanguage) as ShadowLayout?
            ?: missing(R.id.layoutLanguage)
        val layoutRemake = ViewBindings.findChildViewById(view, R.id.layoutRemake) as ShadowLayout?
            ?: missing(R.id.layoutRemake)
        val layoutResult = ViewBindings.findChildViewById(view, R.id.layoutResult) as ConstraintLayout?
            ?: missing(R.id.layoutResult)
        val layoutSrcLan = ViewBindings.findChildViewById(view, R.id.layoutSrcLan) as RelativeLayout?
            ?: missing(R.id.layoutSrcLan)
        val layoutTgtLan = ViewBindings.findChildViewById(view, R.id.layoutTgtLan) as RelativeLayout?
            ?: missing(R.id.layoutTgtLan)
        val layoutTitle = ViewBindings.findChildViewById(view, R.id.layoutTitle) as ConstraintLayout?
            ?: missing(R.id.layoutTitle)
        val pvImg = ViewBindings.findChildViewById(view, R.id.pvImg) as PreviewView?
            ?: missing(R.id.pvImg)
        val tvResult = ViewBindings.findChildViewById(view, R.id.tvResult) as TextView?
            ?: missing(R.id.tvResult)
        val tvSrcLan = ViewBindings.findChildViewById(view, R.id.tvSrcLan) as TextView?
            ?: missing(R.id.tvSrcLan)
        val tvTgtLan = ViewBindings.findChildViewById(view, R.id.tvTgtLan) as TextView?
            ?: missing(R.id.tvTgtLan)
        val vLanguageTag = ViewBindings.findChildViewById(view, R.id.vLanguageTag) as View?
            ?: missing(R.id.vLanguageTag)
        val vResultTag = ViewBindings.findChildViewById(view, R.id.vResultTag) as View?
            ?: missing(R.id.vResultTag)
        // layoutRoot is passed twice: once as the binding root and once as its layoutRoot field.
        RecognizeBinding(
            layoutRoot, ivConfirm, ivGoBack, ivPhoto, ivSrcLanArrow, ivSwapLanguage, ivTgtLanArrow,
            layoutRoot, layoutCopy, layoutLanguage, layoutRemake, layoutResult, layoutSrcLan,
            layoutTgtLan, layoutTitle, pvImg, tvResult, tvSrcLan, tvTgtLan, vLanguageTag, vResultTag
        )
    }

    override fun onInitViews() {
        // Each language change, including the initial value, rewrites its label with the language
        // name.
        srcLanguage.observe(this) {
            binding.tvSrcLan.text = it.name
        }
        tgtLanguage.observe(this) {
            binding.tvTgtLan.text = it.name
        }

        // One lambda serves both paths: it is called directly, or handed to OcrGuideTask to run
        // later. It starts the camera when permission is held and otherwise asks for it under
        // request code 10.
        val startCameraForCaptureImg = {
            if (hasCameraPermission()) {
                startCamera()
            } else {
                ActivityCompat.requestPermissions(
                    this, REQUIRED_PERMISSIONS, 10
                )
            }
        }
        val spCfg = getSharedPreferences("app_config", MODE_PRIVATE)
        // Once shown_ocr_guide is true the guide is skipped. Posting on ivConfirm runs the task
        // after the view is attached and laid out.
        if (spCfg.getBoolean("shown_ocr_guide", false)) {
            startCameraForCaptureImg()
        } else {
            binding.ivConfirm.post(OcrGuideTask(this, spCfg, startCameraForCaptureImg))
        }

        cameraExecutor = Executors.newSingleThreadExecutor()
    }

    override fun onInitData() {
        binding.ivGoBack.setOnClickListener(this)
        binding.ivConfirm.setOnClickListener(this)
        binding.layoutSrcLan.setOnClickListener(this)
        binding.layoutTgtLan.setOnClickListener(this)
        binding.ivSwapLanguage.setOnClickListener(this)
        binding.layoutCopy.setOnClickListener(this)
        binding.layoutRemake.setOnClickListener(this)
    }

    override fun onSetupViews() {
        binding.tvResult.movementMethod = ScrollingMovementMethod.getInstance()
    }

    /**
     * Every entry in REQUIRED_PERMISSIONS must be granted. On API 28 and below that includes
     * storage writing, so a denial there also blocks the camera.
     */
    fun hasCameraPermission() = REQUIRED_PERMISSIONS
        .all {
            ContextCompat.checkSelfPermission(baseContext, it) == PackageManager.PERMISSION_GRANTED
        }

    /**
     * Compares by language code rather than by object, so a fresh but equal language from
     * LanguageManager does not fire the label observers again.
     */
    fun refreshLanguages() {
        LanguageManager.getInstance().let {
            val src = it.srcDefault()
            if (src.code != srcLanguage.value!!.code) {
                srcLanguage.value = src
            }
            val tgt = it.tgtDefault()
            if (tgt.code != tgtLanguage.value!!.code) {
                tgtLanguage.value = tgt
            }
        }
    }

    fun startCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        // Add Listener
        cameraProviderFuture.addListener({
            val cameraProvider = cameraProviderFuture.get()

            // Preview
            val preview = Preview.Builder()
                .build()
                .also {
                    it.setSurfaceProvider(binding.pvImg.surfaceProvider)
                }

            // 选择后置相机
            val cameraSelector = CameraSelector.Builder()
                .requireLensFacing(CameraSelector.LENS_FACING_BACK)
                .build()

            imageCapture = ImageCapture.Builder()
                .build()

            // Clears earlier bindings first, so a repeated call, for example after the permission
            // is granted, rebinds from scratch.
            cameraProvider.unbindAll()
            // Binds preview and capture to this activity, so the camera follows its lifecycle.
            cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageCapture)
        }, ContextCompat.getMainExecutor(this))
    }

    override fun onBackPressed() {
        finish()
    }

    override fun onClick(v: View) {
        when (v) {
            binding.ivGoBack -> {
                finish()
            }

            binding.ivConfirm -> {
                // Shadows the field with a non-null local; this returns when the camera has not
                // been bound yet.
                val imageCapture = imageCapture ?: return

                // Create time stamped name and MediaStore entry.
                val name = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US)
                    .format(System.currentTimeMillis())
                val contentValues = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, name)
                    put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                    // RELATIVE_PATH is set only on API 29 and above; older versions use the
                    // default location of the collection.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                        put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/CameraX-Image")
                    }
                }

                // Create output options object which contains file + metadata
                val outputOptions = ImageCapture.OutputFileOptions
                    .Builder(contentResolver, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                    .build()


                // Set up image capture listener, which is triggered after photo has
                // been taken
                imageCapture.takePicture(
                    outputOptions, ContextCompat.getMainExecutor(this),
                    PhotoCaptureCallback(this)
                )
            }

            binding.ivSwapLanguage -> {
                // The swap is skipped while the source code is "auto". Otherwise the swapped pair
                // is written to LanguageManager, and refreshLanguages pulls it back into the
                // LiveData fields.
                if (srcLanguage.value!!.code != "auto") {
                    LanguageManager.getInstance().setSrcLanguage(tgtLanguage.value!!)
                    LanguageManager.getInstance().setTgtLanguage(srcLanguage.value!!)
                    refreshLanguages()
                }
            }

            binding.layoutSrcLan -> {
                // ListActivity chooses a language, with this flag marking the source side. The
                // choice shows up when onResume calls refreshLanguages.
                Intent(this, ListActivity::class.java).apply {
                    putExtra("is_src_language", true)
                }.also {
                    startActivity(it)
                }
            }

            binding.layoutTgtLan -> {
                Intent(this, ListActivity::class.java).apply {
                    putExtra("is_src_language", false)
                }.also {
                    startActivity(it)
                }
            }

            binding.layoutCopy -> {
                //copy
                val ocr = binding.tvResult.text.toString()
                // An empty result only shows a toast and copies nothing.
                if (ocr.isEmpty()) {
                    Toast.makeText(this, "OCR result is empty", Toast.LENGTH_SHORT).show()
                } else {
                    val cmb = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager?
                    cmb?.setPrimaryClip(ClipData.newPlainText("Content:", ocr))
                    Toast.makeText(this, "Copy successfully", Toast.LENGTH_SHORT).show()
                }
            }

            // Returns to capture mode: shows the preview and the confirm button and hides the last
            // photo and its result.
            binding.layoutRemake -> {
                binding.pvImg.visibility = View.VISIBLE
                binding.ivConfirm.visibility = View.VISIBLE
                binding.ivPhoto.visibility = View.GONE
                binding.layoutResult.visibility = View.GONE
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        cameraExecutor.shutdown()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the camera request made with code 10 is handled. Without permission this screen
        // cannot work, so it closes.
        if (requestCode == 10) {
            if (hasCameraPermission()) {
                startCamera()
            } else {
                Toast.makeText(
                    this,
                    "Permissions not granted by the user.",
                    Toast.LENGTH_SHORT
                ).show()
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Picks up a language chosen in ListActivity or changed elsewhere while this screen was in
        // the background.
        refreshLanguages()
    }
}
