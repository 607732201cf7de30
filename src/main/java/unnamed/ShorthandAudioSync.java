package unnamed;

/**
 * The repository registered for shorthand audio sync (fetchServerTime, lockAudio, releaseLock...):
 * it is BaseRepository's audio work under its own registered name, and the base of FsListRepo.
 */
public class ShorthandAudioSync extends BaseRepository {
}
