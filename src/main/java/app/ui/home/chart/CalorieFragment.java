/*
 * Shows a bar chart of calories burned on each of the seven days before today, with their total
 * and their daily average. loadChartData reads recent exercise rows through LitePal and groups
 * them by local calendar day. It then fills the entries list and pushes it into the chart. It runs
 * once from onCreateView and again just after each onResume. entries is emptied at the start of
 * every load, so each run replaces the bars rather than adding to them.
 */
package app.ui.home.chart;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.chart.model.ChartSeries;
import app.chart.style.LineStyle;

import com.niceapp.step.walking.tracker.R;
import com.veken.vchartview.view.BarChartView;
import com.wang.myapplication.db.Exercise;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.litepal.LitePal;

public class CalorieFragment extends Fragment {

    private TextView avgText, sumText;
    private BarChartView chartView;
    private ArrayList<ChartSeries> entries;
    /**
     * With no looper argument, the Handler posts to the looper of the thread that constructs the
     * fragment.
     */
    Handler handler= new Handler();

    @Override
    public void onPause() {
        super.onPause();
        if(entries!=null){
            if(entries.size()>0){
                entries.clear();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Posting defers the reload until after onResume returns, so the chart is rebuilt from the
        // database each time the fragment resumes.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadChartData();
            }
        },1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.layout_calorie_view, container, false);

        chartView = view.findViewById(R.id.bar_chart_view);
        avgText = view.findViewById(R.id.txt_avg);
        sumText = view.findViewById(R.id.txt_sum);

        loadChartData();
        return view;
    }

    private void loadChartData(){

        if(entries==null){
            entries=new ArrayList<>();
        }else{
            if(entries.size()>0){
                entries.clear();
            }
        }

        Date now = new Date();
        // Eight days back at the current time of day falls before midnight of the earliest charted
        // day, so the query keeps every record from that day on. Today's records are included too,
        // though today gets no bar.
        long cutoff = addDays(now, -8).getTime();

        // The cutoff is concatenated into the where clause as epoch milliseconds, matching the way
        // getDate is compared with Date.getTime below.
        List<Exercise> records= LitePal.select("date","calories").where("date>"+cutoff).find(Exercise.class);



        float total =0;
        float average;

        //填充数据
        ChartSeries dataOne = new ChartSeries();
        // A leading entry with value 0 and an empty label comes before the seven days, so the
        // chart always receives eight entries.
        dataOne.setUnit("0");
        dataOne.setLabel("");
        entries.add(dataOne);
        // i runs from 7 down to 1, oldest day first. If today is the 10th, the labels read 3
        // through 9.
        for (int i = 7; i>0; i--){

            ChartSeries entry = new ChartSeries();

            Date day = addDays(now, -i);
            Calendar c = Calendar.getInstance();
            c.setTime(day);
            entry.setLabel(""+c.get(Calendar.DAY_OF_MONTH));
            float count = dailyCalories(day,records);
            entry.setUnit(""+dailyCalories(day,records));
            entries.add(entry);
            total +=count;
        }

        // The division is by 7 whatever the number of days with data. A total of 1000 gives about
        // 142.86, shown as 143.0 because Math.ceil returns a double.
        average = total/7;
        avgText.setText(String.valueOf(Math.ceil(average)));
        sumText.setText(String.valueOf(Math.ceil(total)));

        chartView.setNeedBg(true);//设置是否需要背景
        chartView.setData(entries);//设置数据源
        chartView.setyLableText("单位：卡");//设定Y轴单位文字
        chartView.setNeedDrawConnectYDataLine(false);//设定是否需要连接Y轴点的线
        chartView.setNeedDrawYScale(false);
        chartView.setDrawConnectLineType(LineStyle.DrawDottedLine);//设定连接点的线样式为点线
        chartView.setyLableTextColor(R.color.chart_color);//设定Y轴文字颜色
        chartView.invalidate();//刷新绘制
    }

    // 累加同一天内所有运动记录的热量
    private float dailyCalories(Date day, List<Exercise> records){

        float total = 0;
        for (Exercise exercise: records
        ) {
            try {
                // Formatting to yyyy-MM-dd and parsing back gives midnight of the local day, so
                // two timestamps match when they share a calendar date in the default time zone. A
                // parse failure is logged and that record is skipped.
                Date date1 = normalizeDate(exercise.getDate(),"yyyy-MM-dd");
                Date date2 = normalizeDate(day.getTime(),"yyyy-MM-dd");
                if (exercise.getDate() == day.getTime() || date1.equals(date2)) {

                    total += exercise.getCalories();
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return total;
    }

    public static Date normalizeDate(long timestamp, String format) throws ParseException {
        return parseDate(formatDate(new Date(timestamp),format),format);
    }

    public static String formatDate(Date date, String format){
        // A new formatter is made on each call, using the default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }
    public static Date parseDate(String date, String format) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.parse(date);
    }

    public static Date addDays(Date date, int amount) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Calendar is lenient by default, so a day of month below 1 rolls back into the previous
        // month. For example, on the 3rd, minus 7 lands on the fourth-to-last day of the month
        // before. The time of day is kept.
        c.set(Calendar.DATE, c.get(Calendar.DATE) + amount);
        Date date1 = null;
        try {
            date1 = c.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date1;
    }
}
