/*
 * opusengine: the native side of com.iflytek.vflynote.opuslib.OpusEngine.
 *
 * Recording: startRecording(path) opens an Ogg Opus stream at the end of the file (a file that is
 * already there gets a new chained link, so the bytes it holds stay as they are), writeFrame hands
 * it 16 kHz mono 16-bit PCM from a direct buffer, encoded and written out at once (a paused
 * recording's file holds all it recorded), stopRecording drains and closes it.
 * Playing and export: openOpusFile(path) opens a file for decoding; readOpusFile fills a direct
 * buffer with 48 kHz mono 16-bit PCM, getSize tells how many bytes, getFinished whether the end was
 * reached; getTotalPcmDuration and getPcmOffset count 48 kHz samples, the Java side divides by 48
 * for milliseconds. One encoder at a time (the recorder's); a decoder for each thread, as each
 * Java caller opens, reads and closes a file on its own thread (playback measuring a file while an
 * upload measures it too).
 */
#include <jni.h>
#include <pthread.h>
#include <stdio.h>
#include <string.h>
#include <time.h>

#include <opusenc.h>
#include <opusfile.h>

#define JNI(name) Java_com_iflytek_vflynote_opuslib_OpusEngine_##name
#define RECORD_RATE 16000

static pthread_mutex_t enc_lock = PTHREAD_MUTEX_INITIALIZER;
static OggOpusEnc *enc;
static __thread OggOpusFile *dec;
static __thread int dec_size;
static __thread int dec_finished = 1;

static int write_cb(void *user, const unsigned char *ptr, opus_int32 len) {
    return fwrite(ptr, 1, (size_t) len, (FILE *) user) == (size_t) len && fflush((FILE *) user) == 0 ? 0 : 1;
}

static int close_cb(void *user) {
    return fclose((FILE *) user) == 0 ? 0 : 1;
}

static const OpusEncCallbacks callbacks = {write_cb, close_cb};

static void finish_encoder(void) {
    if (enc) {
        ope_encoder_drain(enc);
        ope_encoder_destroy(enc);
        enc = NULL;
    }
}

static void close_decoder(void) {
    if (dec) {
        op_free(dec);
        dec = NULL;
    }
    dec_size = 0;
    dec_finished = 1;
}

JNIEXPORT jint JNICALL JNI(iniEngine)(JNIEnv *env, jobject self, jobject context) {
    return 0;
}

JNIEXPORT jint JNICALL JNI(startRecording)(JNIEnv *env, jobject self, jstring path) {
    const char *p = (*env)->GetStringUTFChars(env, path, NULL);
    int error = 0;
    pthread_mutex_lock(&enc_lock);
    finish_encoder();
    FILE *file = fopen(p, "ab");
    if (file) {
        long offset = ftell(file);
        OggOpusComments *comments = ope_comments_create();
        enc = ope_encoder_create_callbacks(&callbacks, file, comments, RECORD_RATE, 1, 0, &error);
        ope_comments_destroy(comments);
        if (enc) {
            /* a chained link needs a serial number of its own */
            ope_encoder_ctl(enc, OPE_SET_SERIALNO((opus_int32) (time(NULL) ^ (offset * 2654435761u) ^ (long) file)));
            /* each 20 ms frame is encoded and paged out as it comes (960 at 48 kHz), not held back for seconds */
            ope_encoder_ctl(enc, OPE_SET_DECISION_DELAY(0));
            ope_encoder_ctl(enc, OPE_SET_MUXING_DELAY(960));
        } else {
            fclose(file);
        }
    }
    pthread_mutex_unlock(&enc_lock);
    (*env)->ReleaseStringUTFChars(env, path, p);
    return enc ? 1 : (error ? error : -1);
}

/* size: bytes of PCM from the buffer's start; last: set on the final write of a recording */
JNIEXPORT jint JNICALL JNI(writeFrame)(JNIEnv *env, jobject self, jobject buffer, jint size, jint last) {
    const opus_int16 *pcm = (*env)->GetDirectBufferAddress(env, buffer);
    int ok = 0;
    pthread_mutex_lock(&enc_lock);
    if (enc && pcm && size > 0) {
        ok = ope_encoder_write(enc, pcm, size / 2) == OPE_OK;
    }
    pthread_mutex_unlock(&enc_lock);
    return ok;
}

JNIEXPORT void JNICALL JNI(stopRecording)(JNIEnv *env, jobject self) {
    pthread_mutex_lock(&enc_lock);
    finish_encoder();
    pthread_mutex_unlock(&enc_lock);
}

JNIEXPORT jint JNICALL JNI(openOpusFile)(JNIEnv *env, jobject self, jstring path) {
    const char *p = (*env)->GetStringUTFChars(env, path, NULL);
    int error = 0;
    close_decoder();
    dec = op_open_file(p, &error);
    dec_finished = dec ? 0 : 1;
    (*env)->ReleaseStringUTFChars(env, path, p);
    return dec ? 0 : error;
}

/* decodes what fits in the buffer (16-bit samples, links of two channels mixed down to one) */
JNIEXPORT void JNICALL JNI(readOpusFile)(JNIEnv *env, jobject self, jobject buffer, jint bitsPerSample) {
    opus_int16 *pcm = (*env)->GetDirectBufferAddress(env, buffer);
    int capacity = (int) ((*env)->GetDirectBufferCapacity(env, buffer) / 2);
    dec_size = 0;
    while (dec && pcm && !dec_finished && capacity - dec_size / 2 >= 2) {
        int li;
        opus_int16 *at = pcm + dec_size / 2;
        int n = op_read(dec, at, capacity - dec_size / 2, &li);
        if (n <= 0) {
            dec_finished = n != OP_HOLE;
            continue;
        }
        int channels = op_channel_count(dec, li);
        for (int i = 0; channels > 1 && i < n; i++) {
            at[i] = (opus_int16) ((at[i * channels] + at[i * channels + 1]) / 2);
        }
        dec_size += n * 2;
    }
}

JNIEXPORT jint JNICALL JNI(getSize)(JNIEnv *env, jobject self) {
    return dec_size;
}

JNIEXPORT jint JNICALL JNI(getFinished)(JNIEnv *env, jobject self) {
    return dec_finished;
}

JNIEXPORT jlong JNICALL JNI(getTotalPcmDuration)(JNIEnv *env, jobject self) {
    ogg_int64_t total = dec ? op_pcm_total(dec, -1) : 0;
    return total < 0 ? 0 : total;
}

JNIEXPORT jlong JNICALL JNI(getPcmOffset)(JNIEnv *env, jobject self) {
    ogg_int64_t offset = dec ? op_pcm_tell(dec) : 0;
    return offset < 0 ? 0 : offset;
}

JNIEXPORT void JNICALL JNI(closeOpusFile)(JNIEnv *env, jobject self) {
    close_decoder();
}
