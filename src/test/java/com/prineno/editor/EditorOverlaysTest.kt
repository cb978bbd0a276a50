/*
 * Tests stickers and text on the editor canvas and how their settings survive saving and upload. A
 * namespace-aware SAX parser factory is installed for each test because sticker artwork is SVG.
 * addSticker opens the sticker panel, picks a sticker by name and waits until it is the canvas's
 * selection. The settings made after it then apply to that selection. saveAndUpload saves, waits
 * for the upload, and returns the one stored photo, whose overlays list is checked.
 */
package com.prineno.editor

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import com.prineno.creations.Creation
import com.prineno.crop.assertPixel
import com.prineno.navigationStack
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import com.prineno.AppRule
import com.prineno.R
import com.prineno.all
import com.prineno.api.models.Photo
import com.prineno.idle
import com.prineno.waitFor
import com.prineno.stickers.CategoryItemView
import com.prineno.stickers.OverlayView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import javax.xml.parsers.SAXParserFactory

/** Android's SAX parser reports local names, the JVM's only when namespace-aware: AndroidSVG reads the artwork with it. */
class NamespaceAwareSaxParsers : SAXParserFactory() {
    /**
     * The JDK's own factory is named outright. A plain newInstance() would read the system
     * property set in readSvgs and build this class again.
     */
    private val parsers = newInstance("com.sun.org.apache.xerces.internal.jaxp.SAXParserFactoryImpl", null).apply { isNamespaceAware = true }
    override fun newSAXParser() = parsers.newSAXParser()
    override fun setFeature(name: String, value: Boolean) = parsers.setFeature(name, value)
    override fun getFeature(name: String) = parsers.getFeature(name)
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditorOverlaysTest {
    @get:Rule val app = AppRule()

    /**
     * The property makes SAXParserFactory.newInstance() return NamespaceAwareSaxParsers. Clearing
     * it after each test keeps it from reaching other tests.
     */
    @Before fun readSvgs() { System.setProperty(SAXParserFactory::class.java.name, NamespaceAwareSaxParsers::class.java.name) }
    @After fun done() { System.clearProperty(SAXParserFactory::class.java.name) }

    /**
     * Each click is followed by idle(), so the next lookup sees whatever the click opened.
     */
    private fun EditorFragment.click(id: Int) = requireView().findViewById<View>(id).performClick().also { idle() }

    /** The sticker button, then [name] in the sticker list (its category first, while the list shows categories). */
    private fun EditorActivity.addSticker(name: String) {
        editorFragment.click(R.id.stickerButton)
        val stickers = findViewById<View>(R.id.stickerFragment)
        // When no sticker is shown, the panel is showing categories, and a category is opened
        // first. Exactly one category may be shown there, or single() throws.
        if (stickers.all<OverlayView>().none { it.isShown }) {
            waitFor { stickers.all<CategoryItemView>().any { it.isShown } }
            stickers.all<CategoryItemView>().single { it.isShown }.performClick()
        }
        waitFor { stickers.all<OverlayView>().any { it.isShown && it.overlay!!.nameKey == name } }
        stickers.all<OverlayView>().single { it.isShown && it.overlay!!.nameKey == name }.performClick()
        // Done when the panel has closed and the new sticker, whose extra holds its name, is the
        // canvas's selection.
        waitFor { stickers.visibility == View.GONE && editorFragment.bpCanvas.selectedOverlay?.extra == name }
    }

    private fun EditorFragment.saveAndUpload(): Photo {
        click(R.id.saveButton)
        // The upload runs after the save, so this waits longer than the view waits do.
        waitFor(30) { loginManager.userPhotos.isNotEmpty() }
        return loginManager.userPhotos.single()
    }

    /** One touch event on the canvas, pointer i at points[i]. */
    private fun View.touch(action: Int, vararg points: Pair<Float, Float>) {
        // Pointer ids equal their indices, so each finger keeps the same id from event to event.
        val properties = Array(points.size) { MotionEvent.PointerProperties().apply { id = it } }
        val coords = Array(points.size) { MotionEvent.PointerCoords().apply { x = points[it].first; y = points[it].second } }
        // Times, pressure, size, device and flags are fixed; only the action, pointer count and
        // coordinates vary between calls.
        dispatchTouchEvent(MotionEvent.obtain(0, 0, action, points.size, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0))
    }

    @Test
    fun aStickerAndTextWithItsColourAlignmentAndFontAreSavedWithTheCreation() {
        val editor = editGalleryPhoto(Color.RED)
        val fragment = editor.editorFragment
        editor.addSticker("star")

        fragment.click(R.id.textButton)
        fragment.click(R.id.editButton)
        fragment.requireView().findViewById<EditText>(R.id.editText).setText("Hi")
        val wheel = fragment.requireView().findViewById<RecyclerView>(R.id.colorWheelRecyclerView)
        waitFor { wheel.findViewHolderForAdapterPosition(2) != null }
        // Wheel position 2 is the colour asserted on the saved text below.
        wheel.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // One press of align gives right alignment, as asserted below.
        fragment.click(R.id.alignButton)
        fragment.click(R.id.fontsButton)
        val fonts = fragment.requireView().findViewById<RecyclerView>(R.id.fontRecyclerView)
        waitFor { fonts.findViewHolderForAdapterPosition(1) != null }
        fonts.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        // Overlays come back in the order added: the sticker first, then the text.
        val (star, text) = fragment.saveAndUpload().overlays
        assertEquals("star", star.nameKey)
        assertEquals("Hi", text.text)
        assertEquals(0xFFE53935.toInt(), text.color)
        assertEquals("right", text.textAlignment)
        assertEquals("Pencilled", text.fontName)
    }

    @Test
    fun aStickerColouredFromTheWheelShowsAndIsSavedInThatColour() {
        val editor = editGalleryPhoto(Color.RED)
        val fragment = editor.editorFragment
        editor.addSticker("star")
        val wheel = fragment.requireView().findViewById<RecyclerView>(R.id.colorWheelRecyclerView)
        waitFor { wheel.findViewHolderForAdapterPosition(1) != null }

        wheel.findViewHolderForAdapterPosition(1)!!.itemView.performClick() // black
        idle()

        val star = fragment.bpCanvas.selectedOverlay as View
        // Draws the selected star view alone, so its colour on screen is checked before the saved
        // one.
        val shown = Bitmap.createBitmap(star.width, star.height, Bitmap.Config.ARGB_8888).also { star.draw(Canvas(it)) }
        assertPixel(Color.BLACK, shown, star.width / 2, star.height / 2)
        // This is the star's centre in canvas coordinates, taken before saving leaves the editor.
        // The saved JPEG is the canvas's size, so the same point is sampled there.
        val (x, y) = (star.x + star.width / 2).toInt() to (star.y + star.height / 2).toInt()
        assertEquals(Color.BLACK, fragment.saveAndUpload().overlays.single().color)
        val creation = fragment.navigationStack.currentFragment!!.requireArguments().getParcelable<Creation>("creation")!!
        assertPixel(Color.BLACK, BitmapFactory.decodeFile(creation.createdUri.path), x, y)
    }

    @Test
    fun theRotateGestureFlipShadowAndLayerOrderAreSavedWithTheSticker() {
        val editor = editGalleryPhoto(Color.RED)
        val fragment = editor.editorFragment
        editor.addSticker("star")
        editor.addSticker("heart")

        // Two fingers on the heart (on top, selected): the second one turns 45° about the first.
        val canvas = fragment.bpCanvas
        val heart = canvas.selectedOverlay as View
        val (x, y) = heart.x + heart.width / 2 to heart.y + heart.height / 2
        canvas.touch(MotionEvent.ACTION_DOWN, x to y)
        // ACTION_POINTER_DOWN with index 1 in the pointer index bits: the second finger comes down
        // 100 px to the right of the first.
        canvas.touch(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), x to y, x + 100 to y)
        canvas.touch(MotionEvent.ACTION_MOVE, x to y, x + 100 to y)
        // The second finger moves from x+100, y to x+70.71, y+70.71. It stays 100 px from the
        // first, so the size should not change, but the angle turns by 45°, with y pointing down.
        canvas.touch(MotionEvent.ACTION_MOVE, x to y, x + 70.71f to y + 70.71f)
        canvas.touch(MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), x to y, x + 70.71f to y + 70.71f)
        canvas.touch(MotionEvent.ACTION_UP, x to y)
        idle(500)
        fragment.click(R.id.flipButton)
        fragment.click(R.id.shadowButton)
        val seekBar = fragment.requireView().findViewById<SeekBar>(R.id.shadowSeekBar)
        // Each tab points the one seek bar at a different shadow setting. They are saved as blur
        // 50 to radius 11, opacity 30 to 0.3, width 100 to offset 22, and height 0 to offset 0.
        for ((tab, progress) in listOf(R.id.shadowBlurButton to 50, R.id.shadowOpacityButton to 30,
                R.id.shadowWidthButton to 100, R.id.shadowHeightButton to 0)) {
            fragment.click(tab)
            seekBar.progress = progress
        }
        fragment.click(R.id.layerMoveButton)

        val overlays = fragment.saveAndUpload().overlays
        // The layer move shows up as heart listed before star, the reverse of the order in which
        // they were added.
        assertEquals(listOf("heart", "star"), overlays.map { it.nameKey })
        val saved = overlays[0]
        // A tolerance of 1° allows for rounding in the gesture.
        assertEquals(45f, saved.rotation, 1f)
        assertTrue(saved.flipped)
        assertEquals(true, saved.shadowOn)
        assertEquals(11.0, saved.shadowRadius, 0.01)
        assertEquals(0.3, saved.shadowOpacity!!, 0.01)
        assertEquals(22.0, saved.shadowOffsetWidth, 0.01)
        assertEquals(0.0, saved.shadowOffsetHeight, 0.01)
        // The flip and shadow applied only to the heart, as it was the selection.
        assertFalse(overlays[1].flipped || overlays[1].shadowOn == true)
    }
}
