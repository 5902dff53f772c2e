package cafe.adriel.androidaudiorecorder;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.solneto.phonerecording.R;

import java.io.File;
import java.util.Locale;

import omrecorder.AudioChunk;

public class AudioRecorderActivity extends AppCompatActivity implements AudioRecordHelper.RecordListener {
    private String filePath;
    private TextView statusView;
    private TextView timerView;
    private Button recordView;
    // 停止录音后要返回的结果，录音服务回到IDLE时才结束界面（WAV头已写完）
    private Integer pendingResult;
    private long elapsed;
    private long runStart;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            showTime();
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aar_activity_audio_recorder);
        setTitle(R.string.aar_title);
        Intent intent = getIntent();
        this.filePath = intent.getStringExtra(AndroidAudioRecorder.EXTRA_FILE_PATH);
        findViewById(R.id.aar_content).setBackgroundColor(intent.getIntExtra(AndroidAudioRecorder.EXTRA_COLOR, Color.parseColor("#546E7A")));
        if (intent.getBooleanExtra(AndroidAudioRecorder.EXTRA_KEEP_DISPLAY_ON, false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        this.statusView = findViewById(R.id.aar_status);
        this.timerView = findViewById(R.id.aar_timer);
        this.recordView = findViewById(R.id.aar_record);
        this.recordView.setOnClickListener(v -> toggleRecording());
        findViewById(R.id.aar_save).setOnClickListener(v -> stopAndFinish(RESULT_OK));
        findViewById(R.id.aar_cancel).setOnClickListener(v -> stopAndFinish(RESULT_CANCELED));
        if (savedInstanceState != null) {
            this.elapsed = savedInstanceState.getLong("elapsed");
            this.runStart = savedInstanceState.getLong("runStart");
        }
        RecordManager.setRecordListener(this);
        AudioRecordHelper.RecordState state = RecordManager.getInstance().getState();
        onRecordStateChanged(state);
        if (savedInstanceState == null && state == AudioRecordHelper.RecordState.IDLE
                && intent.getBooleanExtra(AndroidAudioRecorder.EXTRA_AUTO_START, false)) {
            toggleRecording();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("elapsed", this.elapsed);
        outState.putLong("runStart", this.runStart);
    }

    @Override
    public void onBackPressed() {
        stopAndFinish(RESULT_CANCELED);
    }

    @Override
    protected void onDestroy() {
        this.handler.removeCallbacks(this.ticker);
        if (AudioRecordHelper.getInstance().listener == this) {
            RecordManager.setRecordListener(null);
        }
        super.onDestroy();
    }

    private void toggleRecording() {
        RecordManager manager = RecordManager.getInstance();
        switch (manager.getState()) {
            case RECORDING:
                manager.pause();
                break;
            case PAUSED:
                manager.resume();
                break;
            default:
                if (this.filePath != null) {
                    manager.start(this.filePath);
                }
                break;
        }
    }

    private void stopAndFinish(int resultCode) {
        if (RecordManager.getInstance().getState() != AudioRecordHelper.RecordState.IDLE) {
            this.pendingResult = resultCode;
            RecordManager.getInstance().stop();
        } else if (resultCode == RESULT_OK) {
            Toast.makeText(this, R.string.aar_nothing_recorded, Toast.LENGTH_SHORT).show();
        } else {
            finishWith(resultCode);
        }
    }

    private void finishWith(int resultCode) {
        if (resultCode != RESULT_OK && this.filePath != null) {
            new File(this.filePath).delete();
        }
        setResult(resultCode);
        finish();
    }

    private void showTime() {
        long seconds = (this.elapsed + (this.runStart > 0 ? SystemClock.elapsedRealtime() - this.runStart : 0)) / 1000;
        this.timerView.setText(String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60));
    }

    @Override
    public void onAudioChunkPulled(AudioChunk chunk) {
    }

    @Override
    public void onRecordStateChanged(AudioRecordHelper.RecordState state) {
        this.handler.removeCallbacks(this.ticker);
        if (this.runStart > 0) {
            this.elapsed += SystemClock.elapsedRealtime() - this.runStart;
            this.runStart = 0;
        }
        switch (state) {
            case RECORDING:
                this.runStart = SystemClock.elapsedRealtime();
                this.handler.postDelayed(this.ticker, 1000);
                this.statusView.setText(R.string.aar_recording);
                this.recordView.setText(R.string.aar_pause);
                break;
            case PAUSED:
                this.statusView.setText(R.string.aar_paused);
                this.recordView.setText(R.string.aar_resume);
                break;
            default:
                this.statusView.setText(R.string.aar_idle);
                this.recordView.setText(R.string.aar_record);
                break;
        }
        showTime();
        if (state == AudioRecordHelper.RecordState.IDLE && this.pendingResult != null) {
            finishWith(this.pendingResult);
        }
    }
}
