/*
 * A custom View that draws a progress value and a secondary progress value through a layered
 * progress drawable, and also acts as a Checkable whose checked state is added to the drawable
 * state. Values are clamped to 0..max, divided by max to get a fraction, and turned into a
 * drawable level from 0 to 10000 on the layer whose id matches. Calls made on the thread that
 * built the view apply the level at once. Calls from other threads queue RefreshData entries,
 * which a posted RefreshRunnable or onAttachedToWindow applies later, all under the view's
 * monitor. SavedState keeps both progress values across state restore.
 */
package com.lorvodex.redview.seekbar

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.graphics.drawable.shapes.Shape
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewDebug
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Checkable
import androidx.core.util.Pools
import com.lorvodex.redview.R

@SuppressLint("ClassTooLong")
open class VideoProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : View(context, attrs, defStyleAttr, defStyleRes), Checkable {
    /**
     * Guards against nested notification: if a listener calls setChecked while listeners are being
     * notified, the state still changes but no second round of notification starts.
     */
    private var notifyingListeners: Boolean = false
    /**
     * LinkedHashSet notifies in insertion order and holds each listener at most once.
     */
    private val checkedListeners: LinkedHashSet<OnCheckedChangeListener> = LinkedHashSet()
    val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_checked)
    /**
     * These bounds clamp the drawable's intrinsic size in onMeasure, and the progressDrawable
     * setter raises mMaxHeight to fit a new drawable's minimum height.
     */
    var mMinWidth = 0
    var mMaxWidth = 0
    var mMinHeight = 0
    var mMaxHeight = 0
    /**
     * The setters keep both progress values within 0..mMax; mMin can only raise mProgress, through
     * setMin or the max setter.
     */
    private var mProgress = 0
    private var mSecondaryProgress = 0
    private var mMax = 0
    private var mMin = 0

    /**
     * The setter raises the value to mMin once setMin has been called. For example, with min 10
     * and progress 50, setting max to 5 stores 10, lowers progress to 10 and reapplies the level.
     * The setter only invalidates, clamps and reapplies when min is set and the value changes;
     * otherwise it just stores the value.
     */
    @get:ViewDebug.ExportedProperty(category = "progress")
    open var max: Int
    get() = synchronized(this@VideoProgressBar) {
        mMax
    }
    set(value) {
        var m = value
        synchronized(this@VideoProgressBar) {
            if (minSet && m < mMin) {
                m = mMin
            }
            maxSet = true
            if (minSet && m != mMax) {
                mMax = m
                postInvalidate()
                if (mProgress > m) {
                    mProgress = m
                }
                setLevel2(android.R.id.progress, mProgress.toFloat(), false)
            } else {
                mMax = m
            }
        }
    }

    /**
     * These flags record whether setMin or the max setter has run; each bound is checked against
     * the other only after that other bound has been set.
     */
    private var minSet = false
    private var maxSet = false
    /**
     * Defaults come from initProgressBar, and the constructor replaces them with any values from
     * the style attributes.
     */
    private var indeterminateBehavior = 0
    private var indeterminateDuration = 0
    private var indeterminateOnly = false

    /**
     * When the drawable changes, the old one loses its callback and scheduled actions, and the new
     * one gets this view as callback and the current drawable state. Both levels are then applied
     * again with every notify flag false, so the new drawable shows the current values and no
     * progress hook runs.
     */
    var progressDrawable: Drawable? = null
    set(value) {
        var newDrawable = value
        val oldDrawable = field
        if (oldDrawable != newDrawable){
            if (oldDrawable != null){
                oldDrawable.callback = null
                unscheduleDrawable(oldDrawable)
            }
            field = newDrawable
            newDrawable?.let {
                it.callback = this
                if (it.isStateful) {
                    it.state = drawableState
                }
                // Make sure the ProgressBar is always tall enough
                val drawableHeight = it.minimumHeight
                if (mMaxHeight < drawableHeight) {
                    mMaxHeight = drawableHeight
                    requestLayout()
                }
            }

            setCurrentDrawable(newDrawable)
            postInvalidate()
            // Uses the current width and height, which are 0 before the first layout;
            // onSizeChanged sets the bounds again later.
            updateDrawableBounds(width,height)
            updateDrawableState()
            setLevelWithFlags(android.R.id.progress, mProgress.toFloat(), false, false)
            setLevelWithFlags(android.R.id.secondaryProgress, mSecondaryProgress.toFloat(), false, false)
        }

    }

    /**
     * The drawable that is measured, drawn and given levels; only setCurrentDrawable assigns it.
     */
    private var mCurrentDrawable: Drawable? = null
    var mSampleTile: Bitmap? = null
    /**
     * While true, the postInvalidate override does nothing, so loading attributes in the
     * constructor posts no redraws.
     */
    private var initializing: Boolean = false

    /**
     * The value is in progress units, not a fraction: with max 100, setting 25f gives fraction
     * 0.25 and level 2500. The update goes through scheduleLevel with animate and fromUser true,
     * so onProgressChanged runs. mProgress is left unchanged.
     */
    var animationPosition: Float = 0.toFloat()
    set(value) {
        field = value
        scheduleLevel(android.R.id.progress, value, true, true)
    }

    /**
     * attachedToWindow decides whether a runnable can be posted; refreshPosted stops a second post
     * before the first one has run.
     */
    private var attachedToWindow: Boolean = false
    private var refreshPosted = false
    var mMirrorForRtl: Boolean = false
    /**
     * Pending off-thread level updates, read and changed only inside blocks synchronized on the
     * view.
     */
    private val refreshData = ArrayList<RefreshData>()

    /**
     * Taken when the view is built; scheduleLevel compares the calling thread with it to decide
     * whether to apply at once or queue.
     */
    private val uiThreadId = Thread.currentThread().id

    private var refreshRunnable:RefreshRunnable? = null
    private var detachRunnable: DetachRunnable? = null
    private var mChecked = false

    /**
     * One pending level update, reused through a pool to limit allocation when updates come often.
     */
    class RefreshData {
        var id:Int = 0
        var progress:Float = 0F
        var fromUser = false
        var animate = false

        /**
         * Returns this entry to the pool, so the caller must not touch it afterwards. The pool
         * keeps at most 24 spare entries and drops any extra ones.
         */
        fun recycle(){
            pool.release(this)
        }

        companion object {
            private val pool: Pools.SynchronizedPool<RefreshData> = Pools.SynchronizedPool<RefreshData>(24)

            /**
             * Reuses a pooled entry if one is free and overwrites all four fields, so no value
             * from an earlier use remains.
             */
            fun obtain(id:Int, progress:Float, animate:Boolean, fromUser:Boolean): RefreshData {
                val data = pool.acquire() ?: RefreshData()
                data.id = id
                data.progress = progress
                data.animate = animate
                data.fromUser = fromUser
                return data
            }
        }
    }

    /**
     * Default values that apply whenever a style attribute is missing.
     */
    private fun initProgressBar() {
        mMax = 100
        mProgress = 0
        mSecondaryProgress = 0
        indeterminateOnly = false
        indeterminateDuration = 4000
        indeterminateBehavior = 1
        mMinWidth = 24
        mMaxWidth = 48
        mMinHeight = 24
        mMaxHeight = 48
    }

    /**
     * Runs defaults first and then attributes. max is assigned while minSet is still false, so it
     * is stored without checking min. mMin is assigned directly, not through setMin, and the
     * progress values are then clamped to 0..max.
     */
    init {
        initProgressBar()
        val typedArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.ProgressBar, defStyleAttr, defStyleRes)
        initializing = true
        val d = typedArray.getDrawable(R.styleable.ProgressBar_progressDrawable)
        if (d != null) {
            // A tiled copy is made so bitmap layers repeat horizontally and clip to the progress
            // level.
            setProgressDrawableTiled(d)
        }
        indeterminateDuration = typedArray.getInt(R.styleable.ProgressBar_indeterminateDuration, indeterminateDuration)
        mMinWidth = typedArray.getDimensionPixelSize(R.styleable.ProgressBar_minWidth, mMinWidth)
        mMaxWidth = typedArray.getDimensionPixelSize(R.styleable.ProgressBar_maxWidth, mMaxWidth)
        mMinHeight = typedArray.getDimensionPixelSize(R.styleable.ProgressBar_minHeight, mMinHeight)
        mMaxHeight = typedArray.getDimensionPixelSize(R.styleable.ProgressBar_maxHeight, mMaxHeight)
        indeterminateBehavior = typedArray.getInt(R.styleable.ProgressBar_indeterminateBehavior, indeterminateBehavior)
        max = typedArray.getInt(R.styleable.ProgressBar_max, mMax)
        mMin = typedArray.getInt(R.styleable.ProgressBar_min, mMin)
        setProgress(typedArray.getInt(R.styleable.ProgressBar_progress, mProgress))
        setSecondaryProgress(typedArray.getInt(R.styleable.ProgressBar_secondaryProgress, mSecondaryProgress))
        indeterminateOnly = typedArray.getBoolean(R.styleable.ProgressBar_indeterminateOnly, indeterminateOnly)
        initializing = false
        // Read after initializing is cleared; only drawProgress uses it.
        mMirrorForRtl = typedArray.getBoolean(R.styleable.ProgressBar_mirrorForRtl, mMirrorForRtl)
        // Does nothing unless the attribute is true, because mChecked starts false and setChecked
        // ignores unchanged values, and also ignores calls while the view is disabled.
        setChecked(typedArray.getBoolean(R.styleable.ProgressBar_checked, false))
        typedArray.recycle()
         // Promotes AUTO to YES so accessibility services report the bar.
         if (importantForAccessibility == View.IMPORTANT_FOR_ACCESSIBILITY_AUTO){
             importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
         }
    }

    /**
     * Hook called by applyLevel for the progress layer when its fromUser flag is true; it receives
     * the fraction of max, not the raw value.
     */
    open fun onProgressChanged(progress: Float, animate: Boolean) {
    }

    /**
     * Hook called for the progress layer when the update is not marked fromUser, and directly by
     * setProgressValueOnly; it also receives a fraction.
     */
    open fun onProgressAnimated(progress: Float, animate: Boolean) {
    }

    @ViewDebug.ExportedProperty(category = "progress")
    @Synchronized
    fun getProgress(): Int {
        return mProgress
    }

    @Synchronized
    fun setProgress(progress: Int) {
        setProgressInternal(progress, false)
    }

    @ViewDebug.ExportedProperty(category = "progress")
    @Synchronized
    fun getSecondaryProgress(): Int {
        return mSecondaryProgress
    }

    @Synchronized
    fun setSecondaryProgress(secondaryProgress: Int) {
        // Clamps to 0..mMax: with max 100, 150 becomes 100 and -5 becomes 0. An unchanged value
        // skips all level work.
        val value = if (secondaryProgress < 0) {
            0
        } else if (secondaryProgress > mMax) {
            mMax
        } else {
            secondaryProgress
        }
        if (value != mSecondaryProgress) {
            mSecondaryProgress = value
            setLevel2(android.R.id.secondaryProgress, value.toFloat(), false)
        }
    }

    /**
     * Works like the max setter: it lowers the value to mMax once max is set, and only when both
     * bounds are set and the value changes does it raise progress to the new min and schedule the
     * level.
     */
    open fun setMin(min: Int) {
        synchronized(this@VideoProgressBar) {
            var m = min
            if (maxSet && m > mMax) {
                m = mMax
            }
            minSet = true
            if (maxSet && m != mMin){
                mMin = m
                postInvalidate()
                if (mProgress < m){
                    mProgress = m
                }
                scheduleLevel(android.R.id.progress, mProgress.toFloat(), false, false)
            } else {
                mMin = m
            }
        }
    }

    /**
     * Stores the raw value with no clamping and no lock, and sets no drawable level; it only
     * reports the fraction, so with max 200 a value of 50 reports 0.25.
     */
    fun setProgressValueOnly(progress: Int) {
        mProgress = progress
        onProgressAnimated(toFraction(progress.toFloat()), true)
    }

    /**
     * Each read builds a new RoundRectShape with a 5-pixel radius on all corners, given as x and y
     * for each of four corners, and no inner cutout.
     */
    val drawableShape: Shape
        get() {
            val radius = 5f
            return RoundRectShape(floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius), null, null)
        }

    /**
     * A null drawable is passed through as is and clears the progress drawable.
     */
    fun setProgressDrawableTiled(drawable: Drawable?) {
        progressDrawable = if (drawable != null) tileDrawable(drawable, false) else drawable
    }

    /**
     * Copies the drawable so that bitmaps repeat horizontally; progress and
     * secondary progress layers are wrapped in a horizontal clip.
     */
    @SuppressLint("NewApi")
    private fun tileDrawable(drawable: Drawable, clip: Boolean): Drawable {
        // Rebuilds the layer list and tiles each child. Only the progress and secondaryProgress
        // layers are clipped. Ids are copied, and on API 23 and above gravity, size and insets are
        // copied too, so the copy lays out like the source.
        if (drawable is LayerDrawable) {
            val numberOfLayers = drawable.numberOfLayers
            val outDrawables = arrayOfNulls<Drawable>(numberOfLayers)
            for (i in 0 until numberOfLayers) {
                val id = drawable.getId(i)
                outDrawables[i] = tileDrawable(drawable.getDrawable(i), id == android.R.id.progress || id == android.R.id.secondaryProgress)
            }
            val newLayers = LayerDrawable(outDrawables)
            for (i in 0 until numberOfLayers) {
                newLayers.setId(i, drawable.getId(i))
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    newLayers.setLayerGravity(i, drawable.getLayerGravity(i))
                    newLayers.setLayerWidth(i, drawable.getLayerWidth(i))
                    newLayers.setLayerHeight(i, drawable.getLayerHeight(i))
                    newLayers.setLayerInsetLeft(i, drawable.getLayerInsetLeft(i))
                    newLayers.setLayerInsetRight(i, drawable.getLayerInsetRight(i))
                    newLayers.setLayerInsetTop(i, drawable.getLayerInsetTop(i))
                    newLayers.setLayerInsetBottom(i, drawable.getLayerInsetBottom(i))
                    newLayers.setLayerInsetStart(i, drawable.getLayerInsetStart(i))
                    newLayers.setLayerInsetEnd(i, drawable.getLayerInsetEnd(i))
                }
            }
            return newLayers
        }
        // Each state's drawable is tiled with the clip flag of its parent.
        if (drawable is StateListDrawable) {
            val newStates = StateListDrawable()
            val stateCount = drawable.stateCount
            for (i in 0 until stateCount) {
                val stateSet = drawable.getStateSet(i)
                val stateDrawable = drawable.getStateDrawable(i)!!
                newStates.addState(stateSet, tileDrawable(stateDrawable, clip))
            }
            return newStates
        }
        // Works on a fresh copy from the constant state, so the tile mode does not change the
        // source drawable. Bitmaps repeat along x and are clamped along y. Clipped layers are
        // wrapped so the level shows a share of the width from the start edge.
        if (drawable is BitmapDrawable) {
            val bitmapDrawable = drawable.constantState!!.newDrawable(resources) as BitmapDrawable
            bitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.CLAMP)
            return if (clip) ClipDrawable(bitmapDrawable, Gravity.START, ClipDrawable.HORIZONTAL) else bitmapDrawable
        }
        // Any other drawable type is returned as the same instance, not a copy.
        return drawable
    }

    @Synchronized
    fun setLevel2(id: Int, progress: Float, animate: Boolean) {
        scheduleLevel(id, progress, animate, false)
    }

    @Synchronized
    protected fun setLevelWithFlags(id: Int, progress: Float, animate: Boolean, fromUser: Boolean) {
        applyLevel(id, progress, animate, fromUser, false)
    }

    /**
     * With max 100, progress 40 gives 0.4. A max of zero or less gives 0 and avoids dividing by
     * zero. The result is not clamped, so a value above max gives more than 1.
     */
    private fun toFraction(progress: Float): Float {
        val maxValue = mMax
        val progressValue = progress
        return if (maxValue > 0) progressValue / maxValue else 0F
    }

    @Synchronized
    @SuppressLint("NewApi")
    private fun applyLevel(id: Int, progress: Float, animate: Boolean, isToUser: Boolean, fromUser: Boolean) {
        val fraction = toFraction(progress)
        if (mCurrentDrawable != null) {
            // Drawable levels run from 0 to 10000
            val level = (10000 * fraction).toInt()
            val drawable = mCurrentDrawable!!
            // Sets the level on the layer with this id, or on the whole drawable if there is no
            // such layer; the layer gets the view's layout direction so right-to-left layers
            // resolve.
            if (drawable is LayerDrawable) {
                val progressDrawable = drawable.findDrawableByLayerId(id)
                if (progressDrawable != null && canResolveLayoutDirection()){
                    progressDrawable.setLayoutDirection(layoutDirection)
                }
                (progressDrawable ?: drawable as Drawable).level = level
            } else if (drawable is StateListDrawable) {
                // Sets the level on the matching layer in every state that is a LayerDrawable.
                var lastLayer: Drawable?  = null
                val stateCount = drawable.stateCount
                for (idx in 0 until stateCount) {
                    val stateDrawable = drawable.getStateDrawable(idx)
                    if (stateDrawable is LayerDrawable) {
                        val layer = stateDrawable.findDrawableByLayerId(id)
                        lastLayer = layer
                        if (layer != null) {
                            layer.level = level
                        }
                    }
                }
                // lastLayer holds the lookup from the last LayerDrawable state, so the whole list
                // gets the level only if that state lacks the layer.
                if (lastLayer == null) {
                    drawable.level = level
                }
            } else {
                drawable.level = level
            }
        } else {
            // With no drawable there is nothing to set a level on, so only a redraw is requested.
            invalidate()
        }

        // Hooks run only for the progress layer, and fromUser wins over isToUser.
        if (id == android.R.id.progress) {
            if (fromUser) {
                onProgressChanged(fraction, animate)
            } else if (isToUser) {
                onProgressAnimated(fraction, animate)
            }
        }
    }

    /**
     * Bounds start at 0,0 because drawProgress moves the canvas by the padding. For example, width
     * 300 with left and right padding 10 gives right 280.
     */
    private fun updateDrawableBounds(w: Int, h: Int) {
        var right = w - paddingRight
        right -= paddingLeft
        var bottom: Int = h - paddingTop
        bottom -= paddingBottom
        val top = 0
        val left = 0
        if (progressDrawable != null) {
            progressDrawable!!.setBounds(left, top, right, bottom)
        }
    }

    /**
     * Clamps to 0..mMax, not to mMin. An unchanged value returns without setting a level or
     * calling a hook.
     */
    public open fun setProgressInternal(progress: Int, fromUser: Boolean) {
        synchronized(this@VideoProgressBar) {
            val max = mMax
            val value = if (progress < 0) {
                0
            } else if (progress > max) {
                max
            } else {
                progress
            }
            if (value != mProgress){
                mProgress = value
                setLevel2(android.R.id.progress, mProgress.toFloat(), fromUser)
            }
        }
    }

    /**
     * Saves the canvas and restores it to that count, so the translate and scale do not reach
     * later drawing. When mirrored for right-to-left, the origin moves to the right content edge
     * and x is flipped.
     */
    open fun drawProgress(canvas: Canvas){
        mCurrentDrawable?.let {
            val count = canvas.save()
            if (isRtl() && mMirrorForRtl){
                canvas.translate((width - paddingRight).toFloat(), paddingTop.toFloat())
                canvas.scale(-1.0F,1.0F)
            }else {
                canvas.translate(paddingLeft.toFloat(), paddingTop.toFloat())
            }
            it.draw(canvas)
            canvas.restoreToCount(count)
        }
    }

    private fun isRtl(): Boolean {
        return layoutDirection == View.LAYOUT_DIRECTION_RTL
    }

    /**
     * Passes the touch hotspot on so ripple-style drawables follow it.
     */
    override fun drawableHotspotChanged(x: Float, y: Float) {
        super.drawableHotspotChanged(x, y)
        progressDrawable?.setHotspot(x, y)
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        updateDrawableState()
    }

    /**
     * Holding the view's monitor keeps drawing from overlapping level changes made by other
     * threads under the same lock.
     */
    override fun onDraw(canvas: Canvas) {
        synchronized(this@VideoProgressBar){
            super.onDraw(canvas)
            drawProgress(canvas)
        }
    }

    /**
     * The intrinsic size is clamped between the min and max sizes; a drawable with no intrinsic
     * width (-1) and the default bounds gives max(24, min(48, -1)) = 24. Padding is then added
     * before resolving against the measure spec.
     */
    @Synchronized
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val dw: Int
        val dh: Int
        if (mCurrentDrawable != null) {
            dw = Math.max(mMinWidth, Math.min(mMaxWidth, (mCurrentDrawable!!).intrinsicWidth))
            dh = Math.max(mMinHeight, Math.min(mMaxHeight, mCurrentDrawable!!.intrinsicHeight))
        } else {
            dw = 0
            dh = dw
        }
        updateDrawableState()
        setMeasuredDimension(View.resolveSizeAndState(dw + (paddingLeft + paddingRight), widthMeasureSpec, 0), View.resolveSizeAndState(dh + (paddingTop + paddingBottom), heightMeasureSpec, 0))
    }

    /**
     * Keeps the drawable bounds in step with the new content size.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        updateDrawableBounds(w,h)
    }

    /**
     * Does nothing while the constructor is loading attributes.
     */
    override fun postInvalidate() {
        if (!initializing){
            super.postInvalidate()
        }
    }

    /**
     * Hides the old drawable and makes the new one visible only when the window is visible and the
     * view is shown; restart is false, so animations are not restarted.
     */
    private fun setCurrentDrawable(d: Drawable?) {
        val oldDrawable = mCurrentDrawable
        mCurrentDrawable = d
        if (oldDrawable != mCurrentDrawable) {
            if (oldDrawable != null) {
                oldDrawable.setVisible(false,false)
            }

            if (mCurrentDrawable != null){
                val visible = windowVisibility == View.VISIBLE && isShown
                mCurrentDrawable?.setVisible(visible,false)
            }
        }
    }

    /**
     * Lets the progress drawable invalidate and schedule through this view.
     */
    override fun verifyDrawable(who: Drawable): Boolean {
        return who == progressDrawable || super.verifyDrawable(who)
    }

    fun getCurrentDrawable(): Drawable? {
        return mCurrentDrawable
    }

    /**
     * On the view's thread the level is applied at once with isToUser true. Elsewhere the update
     * is queued, and the shared runnable is posted only if the view is attached and no post is
     * pending. While detached, entries wait for onAttachedToWindow.
     */
    protected fun scheduleLevel(id: Int, progress: Float, animate: Boolean, fromUser: Boolean){
        synchronized(this@VideoProgressBar){
            val pendingLayerFraction = progress
            val pendingLayerId = id
            val pendingIsAnimate = animate
            val pendingNotify = fromUser
            val currentThreadId = Thread.currentThread().id
            if (uiThreadId == currentThreadId){
                applyLevel(pendingLayerId, pendingLayerFraction, pendingIsAnimate, true, pendingNotify)
            }else{
                // Off the UI thread: queue the update and apply it from a posted runnable
                if (refreshRunnable == null){
                    refreshRunnable = RefreshRunnable()
                }
                val data = RefreshData.obtain(pendingLayerId, pendingLayerFraction, pendingIsAnimate, pendingNotify)
                refreshData.add(data)
                if (attachedToWindow && !refreshPosted){
                    post(refreshRunnable)
                    refreshPosted = true
                }

            }
        }
    }

    /**
     * Drawable bounds are relative to the padded content, so the padding and scroll offsets are
     * added to redraw just that area in view coordinates.
     */
    override fun invalidateDrawable(drawable: Drawable) {
        if (verifyDrawable(drawable)) {
            val dirty = drawable.bounds
            val offsetX = getScrollX() + paddingLeft
            val offsetY = getScrollY() + paddingTop
            invalidate(dirty.left + offsetX, dirty.top + offsetY,
                    dirty.right + offsetX, dirty.bottom + offsetY)
        } else {
            super.invalidateDrawable(drawable)
        }
    }

    /**
     * Reserves one extra slot for state_checked, which is merged in when checked.
     */
    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (isChecked()) {
            View.mergeDrawableStates(drawableState, CHECKED_STATE_SET)
        }
        return drawableState
    }

    /**
     * Pushes the view's current drawable state into the progress drawable if it reacts to state.
     */
    fun updateDrawableState() {
        val state = drawableState
        val drawable = progressDrawable
        if (drawable != null && drawable.isStateful) {
            drawable.state = state
        }
    }

    /**
     * Applies queued updates through setLevelWithFlags, so a stored fromUser becomes isToUser and
     * only onProgressAnimated can run, unlike in RefreshRunnable. attachedToWindow is set only
     * after the queue is drained.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (refreshData.isNotEmpty()) {
            synchronized(this@VideoProgressBar) {
                val count = refreshData.size
                for (i in 0 until count) {
                    val rf = refreshData[i]
                    setLevelWithFlags(rf.id, rf.progress, rf.animate, rf.fromUser)
                    rf.recycle()
                }
                refreshData.clear()
            }
        }
        attachedToWindow = true
    }

    /**
     * Removes any posted runnable and clears refreshPosted so the next off-thread update posts
     * again; queued entries stay in refreshData.
     */
    override fun onDetachedFromWindow() {
        if (refreshRunnable != null) removeCallbacks(refreshRunnable)
        if (refreshRunnable != null && refreshPosted) removeCallbacks(refreshRunnable)
        refreshPosted = false
        if (detachRunnable != null) removeCallbacks(detachRunnable)
        super.onDetachedFromWindow()
        attachedToWindow = false
    }

    /**
     * Reports max and progress as the item count and the current index.
     */
    override fun onInitializeAccessibilityEvent(event: AccessibilityEvent) {
        super.onInitializeAccessibilityEvent(event)
        event.className = VideoProgressBar::class.java.name
        event.itemCount = mMax
        event.currentItemIndex = mProgress
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(info)
        info.className = VideoProgressBar::class.java.name
    }

    /**
     * Only the two progress values are saved; min, max and the checked state are not.
     */
    override fun onSaveInstanceState(): Parcelable? {
        val ss = SavedState(super.onSaveInstanceState())
        ss.progress = mProgress
        ss.secondaryProgress = mSecondaryProgress
        return ss
    }

    /**
     * The casts assume the state came from onSaveInstanceState; the setters clamp the restored
     * values against the current max.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        val ss = state as SavedState
        super.onRestoreInstanceState(ss.superState)
        setProgress(ss.progress)
        setSecondaryProgress(ss.secondaryProgress)
    }

    override fun jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState()
        progressDrawable?.jumpToCurrentState()
    }

    override fun isChecked(): Boolean {
        return mChecked
    }

    /**
     * refreshDrawableState rebuilds the state through onCreateDrawableState and, through
     * drawableStateChanged, passes it on to the progress drawable.
     */
    override fun setChecked(checked: Boolean) {
       if (isEnabled && this.mChecked != checked ){
           this.mChecked = checked
           refreshDrawableState()
           if (!notifyingListeners){
               notifyingListeners = true
               checkedListeners.forEach {
                   it.onCheckedChanged(this@VideoProgressBar, mChecked)
               }
               notifyingListeners = false

           }
       }
    }

    /**
     * Subject to the same enabled check as setChecked.
     */
    override fun toggle() {
        setChecked(!mChecked)
    }

    /**
     * The fields are written and read in the same order, which the parcel format depends on.
     */
    class SavedState: View.BaseSavedState{
        constructor(superState: Parcelable?) : super(superState)

        var progress: Int = 0
        var secondaryProgress: Int = 0

        private constructor(parcel: Parcel) : super(parcel) {
            progress = parcel.readInt()
            secondaryProgress = parcel.readInt()
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
            dest.writeInt(progress)
            dest.writeInt(secondaryProgress)
        }

        companion object {
            /**
             * Parcelable needs this static field to rebuild the state from a parcel.
             */
            @JvmField val CREATOR: Parcelable.Creator<SavedState> = object :Parcelable.Creator<SavedState>{
                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }

                override fun createFromParcel(source: Parcel): SavedState {
                    return SavedState(source)
                }
            }
        }
    }

    interface OnCheckedChangeListener {
        fun onCheckedChanged(bar: VideoProgressBar, mChecked: Boolean)
    }

    @SuppressLint("RunnableExtendsForbid")
    private inner class RefreshRunnable : Runnable {
        override fun run() {
            synchronized(this@VideoProgressBar){
                val count = refreshData.size
                for (i in 0 until count){
                    val rf = refreshData[i]
                    applyLevel(rf.id, rf.progress, rf.animate, true, rf.fromUser)
                    rf.recycle()
                }
                refreshData.clear()
                refreshPosted = false
            }
        }
    }

    @SuppressLint("RunnableExtendsForbid")
    private inner class DetachRunnable : Runnable{
        override fun run() {

        }
    }
}
