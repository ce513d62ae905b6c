/*
 * Draws a fixed-height card with a twelve-column yearly climate chart: smoothed high and low
 * temperature curves with dots and labels at the top, rain-day bars with counts and month names
 * below, and two section titles. setData stores the month list and the extremes and asks for a
 * redraw. onDraw then derives the column width and the temperature and rain scales from the view
 * width and the Dimensions defaults, writes each month's pixel positions into its MonthlyClimate
 * object, and draws from those positions. The high and low point lists are rebuilt on every draw
 * and stay index-aligned with the month list, which the dot and label pass relies on.
 */
package com.jalrorio.radar.forecast.news.common.mulWidget.fragments.monthly;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.jalrorio.radar.forecast.news.pro.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtil;
import unnamed.MonthlyClimate;
import unnamed.TypefaceLoader;

/**
 * 历史天气（月）绘图卡片视图
 */
public class HistoryMonthlyCardView extends View {

    /**
     * Pixel centres of each month's high temperature, in the same order as days; cleared and
     * refilled on every draw.
     */
    public List<Point> highPoints;
    public List<Point> lowPoints;
    public List<MonthlyClimate> days;
    public Paint barPaint;   // 下方条形矩形颜色
    public Paint highTextPaint;   // 上部 温度文字
    public Paint lowTextPaint;
    public Paint dateTextPaint;
    public Path highLinePath, lowLinePath, highFillPath, lowFillPath, tickPath;
    public Paint highLinePaint, highFillPaint, lowLinePaint, lowFillPaint, whiteTextPaint, dotPaint, titlePaint;
    /**
     * Set by setData. A month whose value equals one of these gets a coloured label, and
     * highestTemp sets the top of the temperature curve.
     */
    public int highestTemp, lowestTemp;
    /**
     * Degrees between the extremes; onDraw divides the usable temperature height by it.
     */
    public int tempRange;
    /**
     * Largest rain-day count; a month with this many days gets the tallest bar.
     */
    public float rainMax;
    /**
     * Passed unchanged to formatMaxTemp and formatMinTemp.
     */
    public int unitMode;

    /**
     * Layout values: defaults set once in initPaints, bottomY set by updateLayout, column width
     * and scales set on each draw.
     */
    public Dimensions layout;

    public HistoryMonthlyCardView(Context context) {
        super(context);
        this.highPoints = new ArrayList<>();
        this.lowPoints = new ArrayList<>();
        this.days = new ArrayList<>();
        initPaints(context);
    }

    public HistoryMonthlyCardView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.highPoints = new ArrayList<>();
        this.lowPoints = new ArrayList<>();
        this.days = new ArrayList<>();
        initPaints(context);
    }

    public HistoryMonthlyCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.highPoints = new ArrayList<>();
        this.lowPoints = new ArrayList<>();
        this.days = new ArrayList<>();
        initPaints(context);
    }

    /**
     * The list is kept by reference, and onDraw later writes pixel positions into its elements.
     */
    public void setData(List<MonthlyClimate> days, int maxTemp, int minTemp, float rainMax, int mode) {
        this.days = days;
        highestTemp = maxTemp;
        lowestTemp = minTemp;
        this.rainMax = rainMax;

        tempRange = maxTemp - minTemp;
        unitMode = mode;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (days != null && days.size() > 0) {

            // Twelve equal columns whatever the list size; a 1080 px wide view with leftMargin 0
            // gives 90 px per month.
            layout.columnWidth = (int) (1.0 * (getWidth() - layout.leftMargin) / 12.0);
            // Pixels per degree, computed in integer arithmetic: bottomY of 133 less 44 of margins
            // leaves 89, and a 20 degree range gives 4 (89/20 truncated).
            layout.tempScale = (layout.bottomY - layout.sideMargin * 2) / (tempRange);

            // The 65 dp rain chart less 44 dp of margins leaves 21; with rainMax 10 the scale is
            // 21/100 = 0.21, so each rain day is worth 2.1 units of bar height.
            layout.rainScale = 1.0f * (layout.chartHeight - layout.sideMargin * 2) / (rainMax * 10.0f);

            clearPoints();

            for (MonthlyClimate data : days) {
                // y grows as the temperature falls below highestTemp: the hottest month sits at
                // sideMargin + dateTextSize + tempOffset (36 dp), and each degree lower adds
                // tempScale.
                data.setBarRight(((int) ((highestTemp - data.getMaxTemp()) * layout.tempScale
                        + layout.sideMargin + layout.dateTextSize + layout.tempOffset)));
                data.setBarLeft(((int) ((highestTemp - data.getMinTemp()) * layout.tempScale
                        + layout.sideMargin + layout.dateTextSize + layout.tempOffset)));

                // setSortRank receives the column's left x and setBarBottom its right x, both
                // taken from monthIndex, so a month lands in its own column whatever the list
                // order.
                data.setSortRank(layout.leftMargin + data.getMonthIndex() * layout.columnWidth);
                data.setBarBottom(layout.leftMargin + data.getMonthIndex() * layout.columnWidth
                        + layout.columnWidth);

                // Bar top: the fixed terms add up to 193 dp, and each rain day short of rainMax
                // adds 10 * rainScale, so with the numbers above a month at rainMax starts at 193
                // and a month with no rain at 214.
                data.setBarTop((int) (layout.bottomY + layout.topSpacing + layout.bottomGap
                        + layout.dateTextSize + layout.gapBelow + layout.sideMargin * 2
                        + (rainMax - data.getRainDays()) * 10.0f * layout.rainScale));

                // Baseline of the rain bars, 214 dp with the defaults; bars run from barTop down
                // to it and the month names sit under it.
                data.setColorStep(layout.bottomY + layout.topSpacing + layout.chartHeight +
                        layout.bottomGap + layout.gapBelow + layout.dateTextSize);

                // Bars and month names are drawn first inside the loop, so the curves, dots and
                // titles drawn afterwards lie on top of them.
                drawDay(canvas, data);

                addPoints(data);
            }

            /*
             * High fill region
             */
            buildCurve(highLinePath, highPoints);
            // The fill region is the curve closed along a horizontal line at totalHeight −
            // chartHeight − whiteTextSize − gapBelow − titleTextSize, 139 dp with the defaults.
            highFillPath.reset();
            highFillPath.addPath(highLinePath);
            highFillPath.lineTo(getWidth(), layout.totalHeight - layout.chartHeight - layout.whiteTextSize - layout.gapBelow - layout.titleTextSize);
            highFillPath.lineTo(0, layout.totalHeight - layout.chartHeight - layout.whiteTextSize - layout.gapBelow - layout.titleTextSize);
            highFillPath.close();
            drawPathWith(canvas, highFillPath, highFillPaint);
            canvas.drawPath(highLinePath, highLinePaint);

            /*
             * Low fill region
             */
            buildCurve(lowLinePath, lowPoints);
            lowFillPath.reset();
            lowFillPath.addPath(lowLinePath);
            lowFillPath.lineTo(getWidth(), layout.totalHeight - layout.chartHeight - layout.whiteTextSize - layout.gapBelow - layout.titleTextSize);
            lowFillPath.lineTo(0, layout.totalHeight - layout.chartHeight - layout.whiteTextSize - layout.gapBelow - layout.titleTextSize);
            lowFillPath.close();
            drawPathWith(canvas, lowFillPath, lowFillPaint);
            canvas.drawPath(lowLinePath, lowLinePaint);

            // Dots and labels come after both curves so the curve strokes do not cover them.
            drawDots(canvas);
            drawTitles(canvas);
        }
    }

    /**
     * Returns a list of points directly midway between the points in the
     * specified list.
     */
    public final List<Point> midpoints(List<Point> pts) {
        // n points give n − 1 points, with coordinates truncated by integer division; an empty or
        // one-point list gives an empty list.
        List<Point> midpoints = new ArrayList<>();
        for (int i = 0; i < pts.size(); i++) {
            if (i != (pts.size() - 1)) {
                midpoints.add(new Point(
                        (pts.get(i + 1).x + pts.get(i).x) / 2,
                        (pts.get(i + 1).y + pts.get(i).y) / 2));
            }
        }
        return midpoints;
    }

    /**
     * Returns a list of points directly halfway between the points in the
     * specified list.
     */
    public final List<Point> halfwayPoints(List<Point> pts) {
        // buildCurve applies this to the midpoints, so each result lies between two consecutive
        // midpoints; controlPoints moves that point onto a data point.
        List<Point> halfwayPoints = new ArrayList<>();
        for (int i = 0; i < pts.size(); i++) {
            if (i != (pts.size() - 1)) {
                halfwayPoints.add(new Point(
                        (pts.get(i + 1).x + pts.get(i).x) / 2,
                        (pts.get(i + 1).y + pts.get(i).y) / 2));
            }
        }
        return halfwayPoints;
    }

    /**
     * Returns a list of control points, which dictate the curves of the path.
     */
    public final List<Point> controlPoints(List<Point> pts, List<Point> midpoints, List<Point> halfwayPoints) {
        // For each interior point i, shifts the segment between midpoints i − 1 and i by pts[i] −
        // halfway[i − 1], which puts the segment's centre on pts[i]. Its ends become the incoming
        // and outgoing controls, so the curve passes through pts[i] with a tangent parallel to the
        // line joining its neighbours. n points give 2(n − 2) controls, stored as c1, c2 per
        // point.
        List<Point> controlPoints = new ArrayList<>();
        for (int i = 0; i < pts.size(); i++) {
            if (i != 0 && i != (pts.size() - 1)) {

                Point c1 = new Point();
                Point c2 = new Point();

                c1.x = midpoints.get(i - 1).x + pts.get(i).x - halfwayPoints.get(i - 1).x;
                c1.y = midpoints.get(i - 1).y + pts.get(i).y - halfwayPoints.get(i - 1).y;

                c2.x = midpoints.get(i).x + pts.get(i).x - halfwayPoints.get(i - 1).x;
                c2.y = midpoints.get(i).y + pts.get(i).y - halfwayPoints.get(i - 1).y;

                controlPoints.add(c1);
                controlPoints.add(c2);
            }
        }
        return controlPoints;
    }

    /**
     * Adds one point a column beyond each edge at the height of the nearest end point, so the
     * curve runs flat off both sides. With 12 months the list grows to 14, giving 13 midpoints, 12
     * halfway points and 24 controls: the first segment is a quad through control 0, segments 1–11
     * are cubics through controls 2i − 1 and 2i, and the last is a quad through control 23. The
     * list needs at least one point and is restored before returning.
     */
    public final void buildCurve(Path p, List<Point> points) {

        p.reset();

        points.add(0, new Point(-layout.columnWidth, points.get(0).y));
        points.add(new Point(getWidth() + layout.columnWidth, points.get(points.size() - 1).y));
        List<Point> midpoints = midpoints(points);
        List<Point> halfwayPoints = halfwayPoints(midpoints);
        List<Point> controlPoints = controlPoints(points, midpoints, halfwayPoints);

        for (int i = 0; i < points.size(); i++) {
            if (i == 0) {
                p.moveTo(points.get(i).x, points.get(i).y);
                p.quadTo(controlPoints.get(i).x, controlPoints.get(i).y, points.get(i + 1).x, points.get(i + 1).y);
            } else if (i < points.size() - 2) {
                p.cubicTo(
                        controlPoints.get((i * 2) - 1).x, controlPoints.get((i * 2) - 1).y,
                        controlPoints.get((i * 2)).x, controlPoints.get((i * 2)).y,
                        points.get(i + 1).x, points.get(i + 1).y);
            } else if (i == points.size() - 2) {
                p.quadTo(controlPoints.get(controlPoints.size() - 1).x, controlPoints.get(controlPoints.size() - 1).y,
                        points.get(i + 1).x, points.get(i + 1).y);
            }
        }

        // Remove the points we used to make the bezier curve.
        points.remove(0);
        // Removing both added points keeps highPoints and lowPoints index-aligned with days for
        // drawDots.
        points.remove(points.size() - 1);
    }

    /**
     * Order matters here: the Dimensions defaults must exist before the text sizes and layout
     * params read them, and updateLayout must run after the fill paints exist because it sets
     * their shaders.
     */
    public final void initPaints(Context context) {
        Typeface lightTf = TypefaceLoader.loadTypeface(context, "Oswald-Regular.ttf");
        Typeface boldTf = TypefaceLoader.loadTypeface(context, "roboto_bold_condensed.ttf");
        Typeface rob = TypefaceLoader.loadTypeface(context, "sans-serif-condensed");

        layout = new Dimensions();
        layout.applyDefaults();
        // Height is fixed at totalHeight (230 dp); width follows the parent.
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, layout.totalHeight));



        barPaint = new Paint();
        barPaint.setAntiAlias(true);
        // The multiply filter uses the same colour that is set as the paint colour.
        barPaint.setColorFilter(new PorterDuffColorFilter(getResources().getColor(R.color.monthly_card_rain_day_blue), PorterDuff.Mode.MULTIPLY));
        barPaint.setColor(getResources().getColor(R.color.monthly_card_rain_day_blue));

        highTextPaint = new Paint();
        highTextPaint.setAntiAlias(true);
        highTextPaint.setTypeface(lightTf);
        highTextPaint.setTextSize(layout.highTextSize);

        lowTextPaint = new Paint();
        lowTextPaint.setAntiAlias(true);
        lowTextPaint.setTypeface(lightTf);
        lowTextPaint.setTextSize(layout.lowTextSize);

        highLinePaint = new Paint();
        highLinePaint.setAntiAlias(true);
        highLinePaint.setColor(getResources().getColor(R.color.hourly_card_high_red));
        highLinePaint.setStyle(Paint.Style.STROKE);
        highLinePaint.setStrokeWidth(DensityUtil.dp2px(0.7f));

        lowLinePaint = new Paint();
        lowLinePaint.setAntiAlias(true);
        lowLinePaint.setColor(getResources().getColor(R.color.hourly_card_low_blue));
        lowLinePaint.setStyle(Paint.Style.STROKE);
        lowLinePaint.setStrokeWidth(DensityUtil.dp2px(0.7f));

        whiteTextPaint = new Paint();
        whiteTextPaint.setAntiAlias(true);
        whiteTextPaint.setColor(getResources().getColor(R.color.white));
        whiteTextPaint.setTypeface(lightTf);
        whiteTextPaint.setTextSize(layout.whiteTextSize);

        dateTextPaint = new Paint();
        dateTextPaint.setAntiAlias(true);
        dateTextPaint.setColor(getResources().getColor(R.color.white));
        dateTextPaint.setTypeface(rob);
        dateTextPaint.setTextSize(layout.dateTextSize);

        titlePaint = new Paint();
        titlePaint.setAntiAlias(true);
        titlePaint.setColor(getResources().getColor(R.color.white));
        titlePaint.setTypeface(boldTf);
        titlePaint.setTextSize(layout.titleTextSize);

        // updateLayout sets the shaders of these two paints.
        highFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        lowFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);

        highLinePath = new Path();
        lowLinePath = new Path();
        highFillPath = new Path();
        lowFillPath = new Path();
        tickPath = new Path();

        updateLayout();
    }


    public final void addPoints(MonthlyClimate day) {
        // Points sit at the horizontal centre of the month's column; their y values are the
        // positions onDraw stored on the month.
        highPoints.add(new Point(day.getSortRank() + layout.columnWidth / 2, day.getBarRight()));
        lowPoints.add((new Point(day.getSortRank() + layout.columnWidth / 2, day.getBarLeft())));
    }


    public final void drawPathWith(Canvas canvas, Path p, Paint pp) {
        canvas.drawPath(p, pp);
    }


    public final void updateLayout() {
        // What remains of totalHeight after the rain chart and the text strips: 230 − 4 − 65 − 16
        // − 0 − 2 − 10 = 133 dp.
        layout.bottomY = layout.totalHeight - layout.topSpacing - layout.chartHeight - layout.chartTop
                - layout.bottomGap - layout.gapBelow - layout.dateTextSize;

        // Both gradient stops use the same colour resource, so the fill is one flat colour from y
        // 0 down to the fill baseline.
        highFillPaint.setShader(new LinearGradient(
                0, 0, 0,
                layout.totalHeight - layout.chartHeight - layout.whiteTextSize - layout.gapBelow - layout.titleTextSize, new int[]{getResources().getColor(R.color.transparent), getResources().getColor(R.color.transparent)},
                null, Shader.TileMode.CLAMP));

        lowFillPaint.setShader(new LinearGradient(
                0, 0, 0,
                layout.totalHeight - layout.chartHeight - layout.whiteTextSize - layout.gapBelow - layout.titleTextSize, new int[]{getResources().getColor(R.color.transparent), getResources().getColor(R.color.transparent)},
                null, Shader.TileMode.CLAMP));
    }

    /**
     * Draws one month's rain bar, rain-day count and month name from the positions onDraw stored
     * on it.
     */
    public final void drawDay(Canvas canvas, MonthlyClimate day) {

        tickPath.reset();
        tickPath.moveTo(day.getSortRank(), DensityUtil.dp2px(4));
        tickPath.lineTo(day.getSortRank(), day.getColorStep());

        // A month with zero rain days gets no bar but still gets its count label.
        if (day.getRainDays() != 0) {

            // The bar spans the column shifted right by half of barOffset and trimmed 1.5 px on
            // the right, which leaves a gap between neighbours; a corner radius of 0 gives a plain
            // rectangle.
            canvas.drawRoundRect(new RectF(day.getSortRank() + layout.barOffset / 2, day.getBarTop(),
                            day.getBarBottom() + layout.barOffset / 2 - 1.5f, day.getColorStep()), 0, 0,
                    barPaint);
        }

        // 降雨天数
        canvas.drawText(day.getRainDaysText(),
                day.getSortRank() - whiteTextPaint.measureText(day.getRainDaysText()) / 2.0f + layout.columnWidth / 2,
                day.getBarTop() - DensityUtil.dp2px(7), whiteTextPaint);

        // 月份
        String m = day.getMonthName().toUpperCase();
        // Baseline is the bar baseline + dateTextSize + 4 dp, 228 dp with the defaults, just
        // inside the 230 dp height.
        canvas.drawText(m, day.getSortRank() - dateTextPaint.measureText(m) / 2.0f + layout.columnWidth / 2,
                day.getColorStep() + layout.dateTextSize + DensityUtil.dp2px(4), dateTextPaint);
    }

    /**
     * Relies on highPoints, lowPoints and days sharing indexes, which holds because onDraw fills
     * both point lists in the same loop over days.
     */
    public final void drawDots(Canvas canvas) {
        for (int i = 0; i < highPoints.size(); i++) {
            MonthlyClimate day = days.get(i);
            dotPaint.setColor(getResources().getColor(R.color.hourly_card_high_red));
            // Each dot is a 2 dp coloured disc with a 1 dp white centre drawn over it.
            canvas.drawCircle(highPoints.get(i).x, highPoints.get(i).y, DensityUtil.dp2px(2), dotPaint);

            dotPaint.setColor(getResources().getColor(R.color.hourly_card_low_blue));
            canvas.drawCircle(lowPoints.get(i).x, lowPoints.get(i).y, DensityUtil.dp2px(2), dotPaint);

            dotPaint.setColor(Color.WHITE);
            canvas.drawCircle(highPoints.get(i).x, highPoints.get(i).y, DensityUtil.dp2px(1), dotPaint);
            canvas.drawCircle(lowPoints.get(i).x, lowPoints.get(i).y, DensityUtil.dp2px(1), dotPaint);

            if (day != null) {

                int highColor = getResources().getColor(R.color.white);
                int lowColor = getResources().getColor(R.color.white);

                // Only months equal to the extremes passed to setData are coloured; if those
                // values appear in no month, every label stays white.
                if (day.getMaxTemp() == highestTemp) {
                    highColor = getResources().getColor(R.color.hourly_card_high_red);
                }
                if (day.getMinTemp() == lowestTemp) {
                    lowColor = getResources().getColor(R.color.hourly_card_low_blue);
                }

                highTextPaint.setColor(highColor);
                lowTextPaint.setColor(lowColor);

                // The high label's baseline is 7 dp above its point; the low label's is below its
                // point by highTextSize + 6 dp.
                canvas.drawText(day.formatMaxTemp(unitMode),
                        day.getSortRank() - highTextPaint.measureText(day.formatMaxTemp(unitMode)) / 2.0f + layout.columnWidth / 2,
                        day.getBarRight() - DensityUtil.dp2px(7),
                        highTextPaint
                );

                canvas.drawText(day.formatMinTemp(unitMode),
                        day.getSortRank() - lowTextPaint.measureText(day.formatMinTemp(unitMode)) / 2.0f + layout.columnWidth / 2,
                        day.getBarLeft() + layout.highTextSize + DensityUtil.dp2px(6),
                        lowTextPaint
                );

            }

        }
    }

    /**
     * The rain title's baseline is 133 + 4 + 12 + 3 + 0 + 10 + 4 = 166 dp with the defaults. For
     * languages whose code contains "ar" it ends leftTitleX from the right edge; otherwise it
     * starts at leftTitleX.
     */
    public final void drawTitles(Canvas canvas) {

        String rainTitle = getResources().getString(R.string.monthly_rain_title).toUpperCase();
        if (getResources().getConfiguration().locale.getLanguage().contains("ar")) {
            canvas.drawText(rainTitle,
                    getMeasuredWidth() - layout.leftTitleX - titlePaint.measureText(rainTitle),
                    layout.bottomY + layout.topSpacing + layout.titleTextSize + DensityUtil.dp2px(3) + layout.bottomGap + layout.dateTextSize + layout.tempTextGap,
                    titlePaint);

        } else {
            canvas.drawText(getResources().getString(R.string.monthly_rain_title).toUpperCase(),
                    layout.leftTitleX, layout.bottomY + layout.topSpacing + layout.titleTextSize + DensityUtil.dp2px(3) + layout.bottomGap + layout.dateTextSize + layout.tempTextGap,
                    titlePaint);
        }

        // 温度标题
        canvas.drawText(getResources().getString(R.string.monthly_temp_title).toUpperCase(),
                0, layout.dateTextSize,
                titlePaint);
    }

    /**
     * Called at the start of each draw so points from earlier frames do not pile up.
     */
    public final void clearPoints() {
        highPoints.clear();
        lowPoints.clear();
    }

    /**
     * Pixel sizes for the card, converted from dp by DensityUtil in applyDefaults; columnWidth,
     * tempScale and rainScale are valid only after onDraw has set them.
     */
    public class Dimensions {
        public int totalHeight;  // 图表总高度

        public int leftTitleX;
        public int dateTextSize;
        public int highTextSize;
        /**
         * x of the first column; onDraw splits only the width that remains into 12.
         */
        public int leftMargin;
        public int lowTextSize;
        public int whiteTextSize;

        public int sideMargin;// 图表上下内边距
        public int topSpacing;  // 上部空间

        public int barOffset;  // 矩形头尾平移
        public int bottomGap;

        public int chartHeight;  // 降雨图表高度
        public int chartTop;

        public int bottomY;  // 温度图表底部

        public int columnWidth;   // 每月的宽度

        public int tempTextGap;   // 降雨标题的纵向偏移
        public int tempOffset;    // 温度最大值与图表顶部的距离

        public int titleTextSize;

        public int gapBelow;

        public float tempScale; // 温度缩放比例（每度的像素）
        public float rainScale;


        // 由于历史天气数据只有12条，这里按月布局
        public void applyDefaults() {
            totalHeight = DensityUtil.dp2px(230);
            leftMargin = 0;

            dateTextSize = DensityUtil.dp2px(10); //日期文字大小
            highTextSize = DensityUtil.dp2px(12);
            lowTextSize = DensityUtil.dp2px(12);
            whiteTextSize = DensityUtil.dp2px(12);
            titleTextSize = DensityUtil.dp2px(12);
            tempTextGap = DensityUtil.dp2px(4);
            leftTitleX = DensityUtil.dp2px(8);

            gapBelow = DensityUtil.dp2px(2);
            barOffset = DensityUtil.dp2px(2); // 降雨矩形的平移量
            bottomGap = DensityUtil.dp2px(0);

            topSpacing = DensityUtil.dp2px(4);
            tempOffset = DensityUtil.dp2px(4);

            chartHeight = DensityUtil.dp2px(65);

            // Room for the temperature title row: dateTextSize + 6 dp, 16 dp in all.
            chartTop = dateTextSize + DensityUtil.dp2px(6);
            // Subtracted twice from both chart heights, so 44 of the 65 dp rain chart is margin
            // and only 21 dp is left for bar growth.
            sideMargin = DensityUtil.dp2px(22);

        }
    }
}
