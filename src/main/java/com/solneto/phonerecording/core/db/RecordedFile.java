/*
 * Models one call recording and derives its metadata from the file name and the media file.
 * Position zero of the name holds a direction digit, positions 2 to 15 a fourteen-digit
 * yyyyMMddHHmmss stamp, and text from position 17 up to the extension the phone number. The
 * Builder either copies values set by hand, reads everything from a file on disk, or reads a JSON
 * object. The record date also serves as id, equality key and hash, while compareTo orders by the
 * stamp in the name. Setters for note and importance also write through to RecordedFileSvc, so
 * they change stored rows as well as the object.
 */
package com.solneto.phonerecording.core.db;

import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.format.DateFormat;

import com.solneto.phonerecording.R;
import com.solneto.phonerecording.core.ACR;
import com.solneto.phonerecording.core.CallDirectionEnum;
import com.solneto.phonerecording.utils.MimeTypeUtils;
import com.solneto.xbqcore.utils.FormatUtils;
import com.solneto.xbqcore.utils.LogUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecordedFile implements Comparable<RecordedFile> {

    public static String TAG = "RecordedFile";

    /**
     * Record time parsed from the file name; equals and hashCode depend on it alone, so it must be
     * set before either is used.
     */
    public Date date;

    /**
     * Set to the record date in milliseconds by buildFromFileSystem and fromJson, and to the
     * builder's timeMillis by build.
     */
    public long id;
    public File file;
    /**
     * Length in milliseconds, boxed so it can be null on a hand-built record;
     * getDurationAndSizeText and buildDescription unbox it.
     */
    public Long duration;
    public CallDirectionEnum direction;
    public String note;
    public boolean important;
    public boolean selected;
    public SelectedContact contact;

    /**
     * Copies every builder field without reading the file, so a plain build() gives exactly the
     * values set on the builder.
     */
    public RecordedFile(Builder builder) {
        this.date = builder.date;
        this.id = builder.timeMillis;
        this.duration = builder.duration;
        this.direction = builder.direction;
        this.note = builder.note;
        this.file = builder.file;
        this.important = builder.important;
        this.contact = builder.contact;
        this.selected = builder.selected;
    }

    /**
     * Public fields can be assigned directly; only some have fluent setters, and selected has
     * none.
     */
    public static class Builder {
        public Context context;
        public File file;
        public long timeMillis;
        public Long duration;
        public CallDirectionEnum direction;
        public Date date;
        public String note;
        public boolean important;
        public SelectedContact contact;
        public boolean selected;

        public Builder() {
        }

        /**
         * Stores the context and file; the file is required by buildFromFileSystem, which parses
         * its name.
         */
        public Builder(Context context, File file) {
            this.context = context;
            this.file = file;
        }

        public Builder setTimeMillis(long timeMillis) {
            this.timeMillis = timeMillis;
            return this;
        }

        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder setDirection(CallDirectionEnum direction) {
            this.direction = direction;
            return this;
        }

        public Builder setDate(Date date) {
            this.date = date;
            return this;
        }

        public Builder setContact(SelectedContact contact) {
            this.contact = contact;
            return this;
        }

        public Builder setImportant(boolean important) {
            this.important = important;
            return this;
        }

        public Builder setNote(String note) {
            this.note = note;
            return this;
        }

        /**
         * Does no parsing and no service calls; fields left unset stay null, zero or false.
         */
        public RecordedFile build() {
            return new RecordedFile(this);
        }

        /**
         * Any timeMillis, date, note or importance set on the builder is replaced here by values
         * taken from the file name and metadata. The date is set before the id because the id is
         * read back from it, and setNote and setImportant on the record also call the service
         * update methods. A name too short to parse gets the fallback time and the unknown-number
         * string rather than an exception.
         */
        public RecordedFile buildFromFileSystem(long extractMinimumDurationMillis) {
            RecordedFile recordedFile = new RecordedFile(this);
            recordedFile.setContact(SelectedContactLruCache.getInstance().queryContact(ACR.getContext(), extractPhoneNumberFromFileName(file.getName())));
            recordedFile.setDuration(extractDuration(file, extractMinimumDurationMillis));
            recordedFile.setDirection(parseDirection(file.getName()));
            recordedFile.setNote("");
            recordedFile.setImportant(false);
            recordedFile.setDate(parseTime(file.getName()));
            recordedFile.setId(recordedFile.getRecordDate().getTime());
            LogUtils.d("RecordedFileBuilder", "buildFromFilesystem Recorded file: " + recordedFile.file.getAbsolutePath()
                    + ", file date: " + recordedFile.getFile().lastModified()
                    + ", date:" + recordedFile.getRecordDate()
                    + ", duration: " + recordedFile.duration
                    + ", direction: " + recordedFile.direction);
            return recordedFile;
        }

        /**
         * Reads file, duration, direction, note and important, then derives date, contact and id
         * from the file name rather than from any stored date. Direction 0 maps to IN and every
         * other number to OUT. Any missing key throws JSONException to the caller.
         */
        public static RecordedFile fromJson(JSONObject json) throws JSONException {
            RecordedFile recordedFile = new RecordedFile(new RecordedFile.Builder());
            File file = new File(json.getString("file"));
            recordedFile.setFile(file);
            recordedFile.setDuration(json.getLong("duration"));
            recordedFile.setDirection(json.getInt("direction") == 0 ? CallDirectionEnum.IN : CallDirectionEnum.OUT);
            recordedFile.setNote(json.getString("note"));
            recordedFile.setImportant(json.getBoolean("important"));
            recordedFile.setDate(parseTime(file.getName()));
            recordedFile.setContact(SelectedContactLruCache.getInstance().queryContact(ACR.getContext(), extractPhoneNumberFromFileName(file.getName())));
            recordedFile.setId(recordedFile.getRecordDate().getTime());
            LogUtils.d("RecordedFileBuilder", "buildFromJson " + recordedFile.toString());
            return recordedFile;
        }

        /**
         * One bad element aborts the loop, so the list holds only the entries parsed before it;
         * invalid JSON text gives an empty list.
         */
        public static ArrayList<RecordedFile> fromJsonArray(String json) {
            ArrayList<RecordedFile> recordedFiles = new ArrayList<>();
            try {
                JSONArray jsonArray = new JSONArray(json);
                for (int i = 0; i < jsonArray.length(); i++) {
                    recordedFiles.add(fromJson(jsonArray.getJSONObject(i)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return recordedFiles;
        }

    }

    public SelectedContact getContact() {
        return contact;
    }

    public Date getRecordDate() {
        return date;
    }

    /**
     * Joins the medium localized date and the short time with a space.
     */
    public String getFormattedDateTime() {
        return getLocalizedDate() + " " + this.getFormattedDate();
    }

    public String getDateString() {
        return this.getLocalizedDate();
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and does not place the call; a null
     * contact throws here.
     */
    public Intent getDialIntent() {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + contact.getPhoneNo()));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    public CallDirectionEnum getDirection() {
        return direction;
    }

    public Long getDuration() {
        return duration;
    }

    public String getFormattedDuration() {
        return FormatUtils.formatDuration(duration);
    }

    public File getFile() {
        return file;
    }

    public long getId() {
        return id;
    }

    /**
     * Formats the date as eight digits and parses it, giving a sortable int such as yyyyMMdd read
     * as one number.
     */
    public int getDateAsInt() {
        return Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(date));
    }

    /**
     * Returns 0 for a null number, the text "null", or the localized unknown-number label compared
     * case-insensitively.
     */
    public long getPhoneNumberAsLong() {
        String phoneNo = getContact().getPhoneNo();
        if (phoneNo == null || phoneNo.equals("null") || phoneNo.toLowerCase(Locale.getDefault()).equals(
                ACR.getContext().getString(R.string.unknown_number).toLowerCase(Locale.getDefault()))) {
            return 0;
        }

        try {
            // The number is cut to 19 characters before symbols are removed, since a long holds at
            // most 19 digits; removing symbols afterwards only shortens it.
            int maxLength = Math.min(phoneNo.length(), 19);
            // "#31#" is stripped before single "#" so the whole prefix goes, not just its hash
            // signs. For example "+1*23#" becomes "123". Any remaining non-digit, or a value
            // beyond the long range, throws and ends in 0.
            return Long.parseLong(
                    phoneNo.substring(0, maxLength)
                            .replace("#31#", "")
                            .replace("*", "")
                            .replace("#", "")
                            .replace(",", "")
                            .replace(";", "")
                            .replace("+", "")
                            .replace("p", "")
                            .replace("P", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Maps the file length to the lower bound of its range, for grouping; each test is half-open,
     * so 50000 falls in the 50000 bucket, not the 1000 one. Anything of 100000000 bytes or more
     * returns 100000001.
     */
    public int getFileSizeBucket() {
        long fileSize = getFile().length();

        if (fileSize >= 0 && fileSize < 1000) return 0;
        if (fileSize >= 1000 && fileSize < 50000) return 1000;            // 1K - 50K
        if (fileSize >= 50000 && fileSize < 100000) return 50000;        // 50K - 100K
        if (fileSize >= 100000 && fileSize < 256000) return 100000;        // 100K - 256K
        if (fileSize >= 256000 && fileSize < 512000) return 256000;        // 256K - 512K
        if (fileSize >= 512000 && fileSize < 1000000) return 512000;        // 512K - 1MB
        if (fileSize >= 1000000 && fileSize < 2000000) return 1000000;// 1MB - 2MB
        if (fileSize >= 2000000 && fileSize < 3000000) return 2000000;    // 2MB - 3MB
        if (fileSize >= 3000000 && fileSize < 4000000) return 3000000;    // 3MB - 4MB
        if (fileSize >= 4000000 && fileSize < 5000000) return 4000000;    // 4MB - 5MB
        if (fileSize >= 5000000 && fileSize < 10000000) return 5000000;    // 5MB - 10MB
        if (fileSize >= 10000000 && fileSize < 15000000) return 10000000;    // 10MB - 15MB
        if (fileSize >= 15000000 && fileSize < 20000000) return 15000000;    // 15MB - 20MB
        if (fileSize >= 20000000 && fileSize < 50000000) return 20000000;    // 20MB - 50MB
        if (fileSize >= 50000000 && fileSize < 100000000) return 50000000; // 50MB - 100MB
        return 100000001; // 100M+
    }

    public boolean isImportant() {
        return important;
    }

    public void onStateChanged(boolean expanded, RecordedFile recordedFile) {

    }

    public String getMimeType() {
        return MimeTypeUtils.getMimeType(file.getName());
    }

    public boolean isDeletable() {
        return true;
    }

    public String getNote() {
        if (note == null) return "";
        return note;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * A zero duration shows the size on both lines. A null duration throws on unboxing and, like a
     * failed size lookup, yields "N/A".
     */
    public String getDurationAndSizeText() {
        try {
            String fileSize = FormatUtils.formatFileSize(getFile().length(), true);

            String durationText = duration == 0 ? fileSize : FormatUtils.formatDuration(duration);
            return durationText + "\n" + fileSize;
        } catch (Exception e) {
            return "N/A";
        }
    }

    public String getDateText() {
        return getFormattedDate();
    }

    /**
     * Two records are equal when their record dates match, whatever their files or notes; a null
     * date on this record throws.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof RecordedFile) {
            final RecordedFile other = (RecordedFile) obj;
            if (!this.getRecordDate().equals(other.getRecordDate()))
                return false;
            else
                return true;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return this.getRecordDate().hashCode();
    }

    public void moveToRecyclebin(boolean showToastAsWell) {
        // Ignore
    }


    /**
     * Uses the same half-open ranges as getFileSizeBucket, returning a text label instead of a
     * byte count.
     */
    public String getFileSizeLabel() {
        long fileSize = getFile().length();

        if (fileSize >= 0 && fileSize < 1000) return "0 kB +";
        if (fileSize >= 1000 && fileSize < 50000) return "1 kB +";            // 1K - 50K
        if (fileSize >= 50000 && fileSize < 100000) return "50 kB +";        // 50K - 100K
        if (fileSize >= 100000 && fileSize < 256000) return "100 kB +";        // 100K - 256K
        if (fileSize >= 256000 && fileSize < 512000) return "256 kB +";        // 256K - 512K
        if (fileSize >= 512000 && fileSize < 1000000) return "512 kB +";        // 512K - 1MB
        if (fileSize >= 1000000 && fileSize < 2000000) return "1 MB +";// 1MB - 2MB
        if (fileSize >= 2000000 && fileSize < 3000000) return "2 MB +";    // 2MB - 3MB
        if (fileSize >= 3000000 && fileSize < 4000000) return "3 MB +";    // 3MB - 4MB
        if (fileSize >= 4000000 && fileSize < 5000000) return "4 MB +";    // 4MB - 5MB
        if (fileSize >= 5000000 && fileSize < 10000000) return "5 MB +";    // 5MB - 10MB
        if (fileSize >= 10000000 && fileSize < 15000000) return "10 MB + ";    // 10MB - 15MB
        if (fileSize >= 15000000 && fileSize < 20000000) return "15 MB + ";    // 15MB - 20MB
        if (fileSize >= 20000000 && fileSize < 50000000) return "20 MB +";    // 20MB - 50MB
        if (fileSize >= 50000000 && fileSize < 100000000) return "50 MB +"; // 50MB - 100MB
        return "100 MB +";
    }

    /**
     * Relies on getNote mapping null to an empty string, so a cleared note counts as no note.
     */
    public Boolean hasNote() {
        return getNote().length() > 0;
    }

    /**
     * Logs the path, modification time, date, duration and direction before handing this record to
     * RecordedFileSvc.
     */
    public void insertToDb() {
        LogUtils.d("RecordedFileBuilder", "Saving Recorded file: "
                + file.getAbsolutePath()
                + ", file date: " + this.getFile().lastModified()
                + ", date:" + this.getRecordDate()
                + ", duration: " + duration
                + ", direction: " + direction);
        RecordedFileSvc.getInstance().insert(this);
    }

    public void saveToCloud() {
        LogUtils.d(TAG, "saveToCloud called");
    }


    /**
     * Uses a medium date format for the locale in the current resource configuration; if that
     * fails it falls back to Android's medium date format for the context.
     */
    public final String getLocalizedDate() {
        try {
            return java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM, ACR.getContext().getResources().getConfiguration().locale).format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return android.text.format.DateFormat.getMediumDateFormat(ACR.getContext()).format(date);
        }
    }

    public final String getFormattedDate() {
        return android.text.format.DateFormat.getTimeFormat(ACR.getContext()).format(date);
    }

    /**
     * Errors while filling the object are printed and the partly filled object is still returned;
     * a null direction throws here and is caught the same way.
     */
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("file", getFile().getAbsolutePath());
            jsonObject.put("date", getRecordDate().getTime());
            jsonObject.put("duration", getDuration());
            jsonObject.put("direction", getDirection().getDirectionNo());
            jsonObject.put("note", getNote());
            jsonObject.put("important", isImportant());
            jsonObject.put("duration", getDuration());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Each call also writes the text to the debug log.
     */
    @Override
    public String toString() {
        String logString = "RecordedFile{" +
                "id=" + id +
                ", file=" + file +
                ", date=" + date +
                ", duration=" + duration +
                ", direction=" + direction +
                ", note='" + note + '\'' +
                ", important=" + important +
                ", selected=" + selected +
                ", contact=" + contact +
                '}';
        LogUtils.d(TAG, logString);
        return logString;
    }

    /**
     * Clear note text and store this state in the DB
     */
    public void clearNote() {
        this.note = null;
        RecordedFileSvc.getInstance().setNoteNull(this);
    }

    /**
     * Changing the flag always issues a service update as well, including when the builder path
     * sets it.
     */
    public void setImportant(boolean important) {
        this.important = important;
        RecordedFileSvc.getInstance().updateImportantByFile(this, important);
        LogUtils.d(TAG, "Important: setImportant(" + important + "), File: " + getFile().getAbsolutePath());
    }

    /**
     * When the stamp does not parse, the current time is returned instead, so an oddly named file
     * sorts as new.
     */
    public static Date parseTime(String info) {

        String dateInfo = extractTimeFromFileName(info);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        Date now = new Date();
        try {
            now = sdf.parse(dateInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return now;
    }

    /**
     * Extract time info from file name
     *
     * @param fileName
     * @return
     */
    public static String extractTimeFromFileName(String fileName) {
        String dateInfo = "";
        try {
            // substring(2, 16) takes the fourteen characters after the direction digit and
            // separator. A name shorter than 16 characters throws, and the stamp for epoch zero in
            // the default time zone is used instead.
            dateInfo = fileName.substring(2, 16); //skip the first two characters
        } catch (Exception e) {
            e.printStackTrace();
            dateInfo = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(0);
        }
        return dateInfo;
    }

    /**
     * Returns the file extension without the dot
     *
     * @param name File name or path
     * @return The file extension without the dot
     */
    public static String getFileExtensionWithoutDot(String name) {
        String extension = "";
        int i = name.lastIndexOf('.');

        // i > 0 rather than i >= 0, so a name that starts with its only dot, such as ".amr", has
        // no extension.
        if (i > 0) {
            extension = name.substring(i + 1);
        }
        return extension;
    }


    /**
     * Returns the extension of a file name
     *
     * @param name File name or path
     * @return File extension
     */
    public static String getFileExtensionNameFromPath(String name) {
        String extension = "";
        int i = name.lastIndexOf('.');
        int p = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));

        // The dot must come after the last separator of either kind, so "dir.x/file" gives an
        // empty extension instead of "x/file".
        if (i > p) {
            extension = name.substring(i + 1);
        }
        return extension;
    }

    /**
     * Extract phone number from file name
     *
     * @param fileName
     * @return
     */
    public static String extractPhoneNumberFromFileName(String fileName) {
        String phoneNumber = "";
        try {
            // The number starts at position 17, after the direction digit, separator,
            // fourteen-digit stamp and a second separator, and ends before the dot and extension.
            // A name too short for those indexes throws and gets the unknown-number label.
            int startInd = 17, endInd = fileName.length()
                    - (1 /* for the dot */ + getFileExtensionWithoutDot(fileName).length());
            phoneNumber = fileName.substring(startInd, endInd);
        } catch (Exception e) {
            phoneNumber = ACR.getContext().getString(R.string.unknown_number);
        }

        // An empty or "null" number also becomes the localized unknown-number label, which
        // getPhoneNumberAsLong later maps to 0.
        if (phoneNumber.equals("") || phoneNumber.equals("null")) {
            phoneNumber = ACR.getContext().getString(R.string.unknown_number);
        }

        return phoneNumber;
    }



    /**
     * Only a first character of '0' or '1' is passed on, as the number 0 or 1, to
     * CallDirectionEnum.of; null, empty or any other first character gives IN.
     */
    public static CallDirectionEnum parseDirection(String info) {
        CallDirectionEnum direction = CallDirectionEnum.IN;
        if (info == null || info.equals(""))
            return CallDirectionEnum.IN;

        char first = info.charAt(0);
        if (first >= '0' && first <= '1') {
            direction = CallDirectionEnum.of(Character.getNumericValue(first));

        } else {
            // default: always incoming
            direction = CallDirectionEnum.IN;
        }

        return direction;

    }

    /**
     * The service row is deleted by absolute path even when the file is already gone, so stale
     * entries are also removed.
     */
    public void delete(boolean showSuccessToast) {
        if (this.file.exists()) {
            this.file.delete();
        }
        RecordedFileSvc.getInstance().deleteByFile(this.file.getAbsolutePath());
    }


    /**
     * Orders records ascending by the fourteen-digit stamp in their names: 1 when this stamp is
     * later, 0 when equal, -1 when earlier.
     */
    @Override
    public int compareTo(RecordedFile another) {
        int returnInt = -1;
        try {
            Long fst = Long.valueOf(extractTimeFromFileName(this.file.getName()));
            Long snd = Long.valueOf(extractTimeFromFileName(another.file.getName()));
            if (snd.longValue() <= fst.longValue()) {
                returnInt = (snd.equals(fst) ? 0 : 1);
            } else
                returnInt = -1;

        } catch (Exception e) {
            e.printStackTrace();
            // When a stamp is not numeric, the stamps are compared as strings, which for
            // equal-length digit strings gives the same order.
            returnInt = extractTimeFromFileName(this.file.getName()).compareTo(extractTimeFromFileName(another.file.getName()));
        }
        return returnInt;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setId(long id) {
        this.id = id;
    }


    public void setContact(SelectedContact contact) {
        this.contact = contact;
    }


    public void setDirection(CallDirectionEnum direction) {
        this.direction = direction;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    /**
     * Every call stores the note through the service too, including the empty note set while
     * building from the file system.
     */
    public void setNote(String note) {
        this.note = note;
        RecordedFileSvc.getInstance().updateNoteByFile(this, note);
    }

    /**
     * The metadata duration is in milliseconds; any failure to open the file or parse the value
     * returns the given minimum instead. The retriever is released in finally on both paths, and
     * an error while releasing is only printed.
     */
    public static Long extractDuration(File f, long extractMinimumDurationMillis) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(f.getAbsolutePath());
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);

            return Long.parseLong(duration);
        } catch (Exception e) {
            e.printStackTrace();
            return extractMinimumDurationMillis;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds "name (number)", then the formatted duration, then the date text on separate lines,
     * adding the note as a final line only when it is not empty.
     */
    public static String buildDescription(RecordedFile recordedFile) {
        StringBuilder builder = new StringBuilder();
        builder.append(recordedFile.getContact().getName());
        builder.append(" ");
        builder.append("(");
        builder.append(recordedFile.getContact().getPhoneNo());
        builder.append(")");
        builder.append("\n");
        builder.append(FormatUtils.formatDuration(recordedFile.getDuration().longValue()));
        builder.append("\n");
        builder.append(recordedFile.getRecordDate());

        if (recordedFile.hasNote()) {
            builder.append("\n");
            builder.append(recordedFile.getNote());
        }

        return builder.toString();
    }
}
