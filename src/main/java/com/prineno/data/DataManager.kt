/*
 * Loads a data response through the base API manager and exposes its categories, subcategories,
 * overlays, template categories and templates as observables, caching the latest list for new
 * subscribers. Overlay lists are sorted by name and every other overlay is marked locked while
 * artwork is locked. When a response update is finalised, each overlay's SVG is copied from the
 * packaged assets or downloaded into the downloads/svgs directory. The response counts as valid
 * only if every overlay's SVG file already exists there. The time of the packaged data is kept in
 * shared preferences, and it decides whether an asset copy is recent enough to use.
 */
package com.prineno.data

import android.content.Context
import android.net.Uri
import com.f2prateek.rx.preferences2.Preference
import com.f2prateek.rx.preferences2.RxSharedPreferences
import com.lorlano.daggie.optional.Optional
import com.lorlano.daggie.optional.toOptional
import com.lorlano.daggie.optional.value
import com.lorlano.rxpreferences.getOptional
import com.lorlano.rxpreferences.optionalPropertyDelegate
import com.squareup.moshi.Moshi
import com.prineno.api.BaseApiManager
import com.prineno.api.TotsieApi
import com.prineno.api.models.Category
import com.prineno.api.models.DataResponse
import com.prineno.api.models.Overlay
import com.prineno.api.models.Subcategory
import com.prineno.api.models.Template
import com.prineno.api.models.TemplateCategory
import com.prineno.feedback.FeedbackController
import com.prineno.kotlin.createNewFile
import com.prineno.user.LoginManager
import com.prineno.user.showAll
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.Observables
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.joda.time.DateTime
import org.slf4j.LoggerFactory

@Singleton
class DataManager
@Inject
internal constructor(private val context: Context,
                     loginManager: LoginManager,
                     okHttpClient: OkHttpClient,
                     moshi: Moshi,
                     totsieApi: TotsieApi,
                     feedbackController: FeedbackController)
    : BaseApiManager<DataResponse>(context,
                                   loginManager,
                                   DataResponse::class,
                                   { user -> totsieApi.data(user?.showAll) },
                                   "downloads/data.json",
                                   moshi) {

    private val log = LoggerFactory.getLogger(DataManager::class.java.name)

    // A separate client with no HTTP cache and its own Dispatcher, so SVG downloads have their own
    // request queue and concurrency limits.
    private val okHttpClient = okHttpClient.newBuilder().cache(null).dispatcher(Dispatcher()).build()
    private val prefs = RxSharedPreferences.create(context.getSharedPreferences("dataManager", Context.MODE_PRIVATE))

    // Stored as a string through DateTimeConverter; while nothing is stored it reads as an empty
    // Optional.
    private val timeModifiedPref = prefs.getOptional("timeModified", DateTimeConverter)

    val svgsPath = "$filesPath/downloads/svgs"

    // Set only when a response is loaded from assets, so it holds the time of the packaged data.
    var packagedDataTimeModified by timeModifiedPref.optionalPropertyDelegate()
        private set

    // replay(1).refCount() shares one upstream subscription, gives late subscribers the last list,
    // and drops the upstream when the last subscriber leaves.
    private val categoriesObservable = response().map { it.categories.orEmpty() }.replay(1).refCount()

    // Emits again when either the response or the lock state changes. Example: overlays B, A, C
    // with locked true sort to A, B, C, and A and C (indices 0 and 2) are locked while B is not.
    private val overlaysObservable = Observables.combineLatest(response().map { it.overlays.orEmpty() },
                                                               feedbackController.artworkLocked())
            .map { (overlays, locked) ->
                overlays.sortedBy(Overlay::name).mapIndexed { i, overlay -> overlay.copy(locked = locked && i % 2 == 0) }
            }
            .replay(1)
            .refCount()

    private val templateCategoriesObservable = response().map { it.templateCategories.orEmpty() }.replay(1).refCount()

    private val templatesObservable = response().map { it.templates.orEmpty() }.replay(1).refCount()

    fun packagedDataTimeModified(): Observable<Optional<DateTime>> = timeModifiedPref.asObservable()

    fun categories(forceRefresh: Boolean = false): Observable<List<Category>> = categoriesObservable.startWithRefresh(forceRefresh)

    fun category(categoryId: String): Observable<Optional<Category>> {
        // Emits an empty Optional when no category has a matching nameKey.
        return categories().map { categories -> categories.firstOrNull { it.nameKey == categoryId }.toOptional() }
    }

    fun subcategories(): Observable<List<Subcategory>> {
        return response().map { it.subcategories.orEmpty() }
    }

    fun subcategories(categoryId: String): Observable<List<Subcategory>> {
        // A category lists its subcategories as name keys, which are resolved against the full
        // list in the category's order. Keys with no match are dropped, and a missing category
        // gives an empty list.
        return Observable.combineLatest(
                category(categoryId),
                subcategories(),
                BiFunction { category: Optional<Category>, subcategories: List<Subcategory> ->
                    category.value?.subcategories.orEmpty()
                            .mapNotNull { nameKey -> subcategories.firstOrNull { it.nameKey == nameKey } }
                })
    }

    fun overlays(forceRefresh: Boolean = false): Observable<List<Overlay>> = overlaysObservable.startWithRefresh(forceRefresh)

    fun overlays(categoryId: String): Observable<List<Overlay>> {
        // Subcategories with overlay keys [x, y] and [y, z] give x, y, z, because toSet keeps the
        // first-seen order. Lookups go to the overlay list that carries the lock flags.
        return Observable.combineLatest(
                subcategories(categoryId),
                overlays(),
                BiFunction { subcategories: List<Subcategory>, overlays: List<Overlay> ->
                    subcategories.flatMap { it.overlays.orEmpty() }
                            .toSet()
                            .mapNotNull { nameKey -> overlays.firstOrNull { it.nameKey == nameKey } }
                })
    }

    // Reads the current response synchronously and returns null if there is no response or no
    // match. This is the raw overlay, without the lock flag applied above.
    fun getOverlay(nameKey: String): Overlay? {
        return response?.overlays?.firstOrNull { it.nameKey == nameKey }
    }

    fun templateCategories(): Observable<List<TemplateCategory>> = templateCategoriesObservable

    fun templates(): Observable<List<Template>> = templatesObservable

    // Returns true whatever the old and new responses are.
    override fun forceUpdate(oldResponse: DataResponse?, newResponse: DataResponse): Boolean = true

    override fun finaliseResponseUpdate(oldResponse: DataResponse?, newResponse: DataResponse, fromAssets: Boolean) {
        // Set before the loop so that the packaged-copy check below compares against the new
        // packaged time.
        if (fromAssets) packagedDataTimeModified = newResponse.timeModified

        // Copy or download files as necessary.
        newResponse.overlays?.forEach { overlay ->
            val oldOverlay = oldResponse?.overlays?.firstOrNull { it.svgFilename == overlay.svgFilename }

            // Check whether we have a packaged copy we can use.
            val isInPackagedData = packagedDataTimeModified?.isBefore(overlay.timeModified) != true
                    && context.assets.exists(overlay.assetName)

            // Null means the filename would resolve outside the SVG directory.
            val file = svgFile(overlay.svgFilename)
            if (file == null) {
                log.error("Ignoring overlay with invalid SVG filename: ${overlay.svgFilename}")
                return@forEach
            }

            // Download if there is no old overlay, the file is missing, or the old overlay was modified before the new version.
            val shouldDownload = oldOverlay == null
                    || !file.exists()
                    || oldOverlay.svgTimeModified.isBefore(overlay.svgTimeModified)

            if (!shouldDownload) return@forEach

            // The asset path mirrors the output location below filesPath.
            ensureAssetExtracted("downloads/svgs/${overlay.svgFilename}", file, overlay.svgUri, isInPackagedData)
        }
    }

    override fun validateResponse(response: DataResponse): Boolean {
        val missingSvgs = response.overlays.orEmpty()
                .firstOrNull {
                    // Returns false as soon as any overlay's SVG is missing; an empty overlay list
                    // is valid.
                    val path = "$filesPath/downloads/svgs/${it.svgFilename}"
                    val file = File(path)
                    !file.exists()
                }
        return missingSvgs == null
    }

    private fun svgFile(svgFilename: String): File? {
        // canonicalFile resolves ".." segments and symlinks. The separator-suffixed prefix check
        // rejects names like "../data.json" and also the base directory itself, for example ".".
        val base = File("$filesPath/downloads/svgs").canonicalFile
        val file = File(base, svgFilename).canonicalFile
        return if (file.path.startsWith(base.path + File.separator)) file else null
    }

    private fun ensureAssetExtracted(assetPath: String, outputFile: File, uri: Uri, fromAssets: Boolean) {
        // Copying runs synchronously, while a download is only queued. finaliseResponseUpdate
        // therefore returns before downloads finish, and a failed download is only logged.
        if (fromAssets) {
            copyAsset(assetPath, outputFile.absolutePath)
        } else {
            // Download SVG.
            val request = Request.Builder().url(uri.toString()).build()
            okHttpClient.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    log.error("Error retrieving asset", e)
                }

                override fun onResponse(call: Call, response: Response) {
                    // An unsuccessful response is closed here. On success, closing the body's
                    // stream with use releases it.
                    if (!response.isSuccessful) {
                        log.error("Error retrieving asset: HTTP ${response.code}")
                        response.close()
                        return
                    }
                    outputFile.createNewFile(true)
                    response.body?.byteStream()?.use { input ->
                        FileOutputStream(outputFile).use { output -> input.copyTo(output) }
                    }
                }
            })
        }
    }

    // Returns false after logging an IOException, either from opening the asset or from writing
    // the file.
    private fun copyAsset(fromPath: String, toPath: String): Boolean {
        try {
            context.assets.open(fromPath).use { input ->
                val file = File(toPath)
                file.createNewFile(true)
                FileOutputStream(file).use { output -> input.copyTo(output) }
            }
            return true
        } catch (e: IOException) {
            log.error("Error copying asset from $fromPath to $toPath", e)
        }
        return false
    }

    // Round-trips the value as an ISO-8601 string through Joda's toString and parse.
    private object DateTimeConverter : Preference.Converter<DateTime> {
        override fun deserialize(serialized: String): DateTime = DateTime.parse(serialized)
        override fun serialize(value: DateTime): String = value.toString()
    }

}
