/*
 * Runs recorded-call database and file work on the database I/O executor and reports each result
 * through its own LiveData, which the UI observes. Each method queues its work with
 * AppExecutors.runDbIO and publishes with postValue, so observers get values on the main thread
 * after the background step ends. Deletion posts nothing. Renaming a recording to a new phone
 * number happens on the caller's thread, and only its database update is queued.
 */
package com.solneto.phonerecording.ui;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.solneto.phonerecording.R;
import com.solneto.phonerecording.core.ACR;
import com.solneto.phonerecording.core.db.RecordedFile;
import com.solneto.phonerecording.core.db.RecordedFileCountEvent;
import com.solneto.phonerecording.core.db.RecordedFileCountListener;
import com.solneto.phonerecording.core.db.RecordedFileSvc;
import com.solneto.phonerecording.core.db.RecordedFileViewTypeEnum;
import com.solneto.phonerecording.core.db.SelectedContactLruCache;
import com.solneto.xbqcore.base.AppExecutors;
import com.solneto.xbqcore.base.BaseViewModel;
import com.solneto.xbqcore.utils.FileUtils;
import com.solneto.xbqcore.utils.LogUtils;
import com.solneto.xbqcore.utils.TimeUtils;

import java.io.File;
import java.util.List;
import java.util.Locale;

public class CallRecordViewModel extends BaseViewModel {

    public static final String TAG = "CallRecordViewModel";

    /**
     * Each LiveData keeps only the latest posted value, so two posts before observers run can
     * arrive as one delivery.
     */
    public final MutableLiveData<RecordedFile> saveRecordFileToDbLiveData = new MutableLiveData<>();
    public final MutableLiveData<RecordedFile> updateRecordFileLiveData = new MutableLiveData<>();
    public final MutableLiveData<List<RecordedFile>> loadMoreLiveData = new MutableLiveData<>();
    public final MutableLiveData<List<RecordedFile>> loadNewLiveData = new MutableLiveData<>();
    public final MutableLiveData<RecordedFileCountEvent> countLiveData = new MutableLiveData<>();

    public void loadMore(int currentItemCount) {
        AppExecutors.runDbIO(() -> {
            // Both loads fetch the full list sorted newest first by rec_date; loadMore and loadNew
            // differ only in which LiveData receives it.
            List<RecordedFile> lst = RecordedFileSvc.getInstance().queryAll("rec_date desc", true);
            loadMoreLiveData.postValue(lst);
        });
    }

    public void loadNew(int currentItemCount) {
        AppExecutors.runDbIO(() -> {
            List<RecordedFile> lst = RecordedFileSvc.getInstance().queryAll("rec_date desc", true);
            loadNewLiveData.postValue(lst);
        });
    }

    public void saveCommonRecordFile(Context context, File file) {
        AppExecutors.runDbIO(() -> {
            // The record is built from the file on disk and stamped with the current time in
            // milliseconds, then inserted before it is posted, so observers see a stored row.
            RecordedFile dbObj = new RecordedFile.Builder(context, file).buildFromFileSystem(TimeUtils.now().getTime());
            RecordedFileSvc.getInstance().insert(dbObj);
            saveRecordFileToDbLiveData.postValue(dbObj);
        });
    }

    public void updateRecordFile(RecordedFile recordedFile) {
        AppExecutors.runDbIO(() -> {
            // Passes true as the update flag, unlike updatePhoneNumber which passes false; the
            // same object is then posted.
            RecordedFileSvc.getInstance().update(recordedFile, true);
            updateRecordFileLiveData.postValue(recordedFile);
        });
    }

    public void removeRecordFile(RecordedFile recordedFile) {
        AppExecutors.runDbIO(() -> {
            // The row is removed by absolute path before the file itself is deleted; nothing is
            // posted, so callers must update their own list.
            RecordedFileSvc.getInstance().deleteByFile(recordedFile.getFile().getAbsolutePath());
            FileUtils.deleteFile(recordedFile.getFile());
        });
    }

    /**
     * Returns true once the file is renamed and the database update is queued, not after the write
     * ends; returns false if the rename fails or throws.
     */
    public boolean updatePhoneNumber(RecordedFile recordedFile, String newNumber, boolean sendLive) {
        String currentNumber = recordedFile.getContact().getPhoneNo();
        // An empty number, the localized unknown-number text or the word unknown in any case means
        // the file name holds the token null instead of a number, so that token is what gets
        // replaced.
        if (TextUtils.isEmpty(currentNumber) || currentNumber.toLowerCase(Locale.getDefault())
                .equals(ACR.getContext().getString(R.string.unknown_number).toLowerCase(Locale.getDefault()))
                || currentNumber.toLowerCase(Locale.ENGLISH).equals("unknown")) {
            currentNumber = "null";
        }
        LogUtils.d(TAG, "current phone no: " + currentNumber + ", newNumber: " + newNumber);
        // replace swaps every occurrence; for example, with current number null and new number
        // 5551234, rec_null.amr becomes rec_5551234.amr in the same directory.
        String newFileName = recordedFile.file.getName().replace(currentNumber, newNumber);
        LogUtils.d(TAG, "originalFile name: " + recordedFile.file.getName() + ", newFileName: " + newFileName);
        File preparedFile = new File(recordedFile.file.getParent(), newFileName);
        LogUtils.d(TAG, "originalFile path: " + recordedFile.file.getAbsolutePath() + ", preparedFile path: " + preparedFile.getAbsolutePath());
        try {
            if (!recordedFile.file.renameTo(preparedFile)) {
                return false;
            }
            // The in-memory object changes only after a successful rename, and its contact is then
            // looked up again from the number parsed out of the new file name.
            recordedFile.setFile(preparedFile);
            recordedFile.setContact(SelectedContactLruCache.getInstance()
                    .queryContact(ACR.getContext(), RecordedFile.extractPhoneNumberFromFileName(recordedFile.file.getName())));
            //db
            AppExecutors.runDbIO(() -> {
                RecordedFileSvc.getInstance().update(recordedFile, false);
                updateRecordFileLiveData.postValue(recordedFile);
            });
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void count(RecordedFileViewTypeEnum viewType, RecordedFileCountListener listener) {
        AppExecutors.runDbIO(() -> {
            RecordedFileCountEvent countEvent = new RecordedFileCountEvent();
            // Item count and total size for the view type are both read on the database thread and
            // posted together as one event.
            countEvent.totalItems = RecordedFileSvc.getInstance().countByViewType(viewType);
            countEvent.totalFileSize = RecordedFileSvc.getInstance().countSizeByViewType(viewType);
            countLiveData.postValue(countEvent);
        });
    }

}
