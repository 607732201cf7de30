package unnamed;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.List;

/**
 * An immutable set of media metadata fields, created through a {@link Builder}.
 */
public final class Metadata implements Entity {

    /** A builder for {@link Metadata} instances. */
    public static final class Builder {

        /**
         * These fields are public and mutable. Only setArtworkData clones its array; direct field
         * writes keep whatever reference is given.
         */
        @Nullable public CharSequence title;
        @Nullable public CharSequence artist;
        @Nullable public CharSequence albumTitle;
        @Nullable public CharSequence albumArtist;
        @Nullable public CharSequence displayTitle;
        @Nullable public CharSequence subtitle;
        @Nullable public CharSequence description;
        @Nullable public Uri mediaUri;
        @Nullable public Rating rating;
        @Nullable public Rating overallRating;
        @Nullable public byte[] artworkData;
        @Nullable public Uri artworkUri;
        @Nullable public Integer trackNumber;
        @Nullable public Integer totalTrackCount;
        @Nullable public Integer folderType;
        @Nullable public Boolean isPlayable;
        @Nullable public Integer recordingYear;
        @Nullable public Bundle extras;

        public Builder() {}

        /**
         * Copies references, not contents. The artworkData array and the extras Bundle end up
         * shared with the source instance.
         */
        public Builder(Metadata metadata) {
            this.title = metadata.title;
            this.artist = metadata.artist;
            this.albumTitle = metadata.albumTitle;
            this.albumArtist = metadata.albumArtist;
            this.displayTitle = metadata.displayTitle;
            this.subtitle = metadata.subtitle;
            this.description = metadata.description;
            this.mediaUri = metadata.mediaUri;
            this.rating = metadata.rating;
            this.overallRating = metadata.overallRating;
            this.artworkData = metadata.artworkData;
            this.artworkUri = metadata.artworkUri;
            this.trackNumber = metadata.trackNumber;
            this.totalTrackCount = metadata.totalTrackCount;
            this.folderType = metadata.folderType;
            this.isPlayable = metadata.isPlayable;
            this.recordingYear = metadata.recordingYear;
            this.extras = metadata.extras;
        }

        /**
         * Sets the title.
         *
         * @param title The title.
         * @return This builder.
         */
        public Builder setTitle(@Nullable CharSequence title) {
            this.title = title;
            return this;
        }

        /**
         * Sets the artist.
         *
         * @param artist The artist.
         * @return This builder.
         */
        public Builder setArtist(@Nullable CharSequence artist) {
            this.artist = artist;
            return this;
        }

        /**
         * Sets the album title.
         *
         * @param albumTitle The album title.
         * @return This builder.
         */
        public Builder setAlbumTitle(@Nullable CharSequence albumTitle) {
            this.albumTitle = albumTitle;
            return this;
        }

        /**
         * Sets the album artist.
         *
         * @param albumArtist The album artist.
         * @return This builder.
         */
        public Builder setAlbumArtist(@Nullable CharSequence albumArtist) {
            this.albumArtist = albumArtist;
            return this;
        }

        /**
         * Sets the artwork data as a byte array. The array is copied.
         *
         * @param artworkData The artwork data.
         * @return This builder.
         */
        public Builder setArtworkData(@Nullable byte[] artworkData) {
            // Cloning means later writes to the caller's array do not reach the built metadata. A
            // null argument clears the field.
            this.artworkData = artworkData == null ? null : artworkData.clone();
            return this;
        }

        /**
         * Sets the track number.
         *
         * @param trackNumber The track number.
         * @return This builder.
         */
        public Builder setTrackNumber(@Nullable Integer trackNumber) {
            this.trackNumber = trackNumber;
            return this;
        }

        /**
         * Sets the total number of tracks in the source media.
         *
         * @param totalTrackCount The total number of tracks in the source media.
         * @return This builder.
         */
        public Builder setTotalTrackCount(@Nullable Integer totalTrackCount) {
            this.totalTrackCount = totalTrackCount;
            return this;
        }

        /**
         * Sets the recording year.
         *
         * @param recordingYear The recording year.
         * @return This builder.
         */
        public Builder setRecordingYear(@Nullable Integer recordingYear) {
            this.recordingYear = recordingYear;
            return this;
        }

        /**
         * Applies every entry of each given {@link MetadataUpdates} to this builder.
         *
         * @param metadata The metadata objects whose entries should be applied.
         * @return This builder.
         */
        public Builder applyAll(List<MetadataUpdates> metadata) {
            // Lists are applied in order, and each list's entries in order. Each entry therefore
            // sees the builder as the entries before it left it. An empty list leaves the builder
            // unchanged; a null list throws.
            for (int i = 0; i < metadata.size(); i++) {
                MetadataUpdates mdUpdates = metadata.get(i);
                for (int j = 0; j < mdUpdates.size(); j++) {
                    mdUpdates.get(j)
                            .apply(this);
                }
            }
            return this;
        }

        /**
         * Applies every entry of the given {@link MetadataUpdates} to this builder.
         *
         * @param metadata The metadata object whose entries should be applied.
         * @return This builder.
         */
        public Builder applyEntries(MetadataUpdates metadata) {
            // Entries are applied in index order; each one sees the changes made by the entries
            // before it.
            for (int i = 0; i < metadata.size(); i++) {
                metadata.get(i)
                        .apply(this);
            }
            return this;
        }

        /** Builds a {@link Metadata} instance from the values of this builder. */
        public Metadata build() {
            // The constructor copies field references. Reassigning a builder field afterwards does
            // not change the built instance, but mutating a shared array or Bundle does.
            return new Metadata(/* builder= */ this);
        }
    }

    /**
     * An empty media metadata object with all fields unset.
     */
    public static final Metadata EMPTY = new Builder().build();

    /**
     * The title.
     */
    @Nullable
    public final CharSequence title;

    /**
     * The artist.
     */
    @Nullable
    public final CharSequence artist;

    /**
     * The album title.
     */
    @Nullable
    public final CharSequence albumTitle;

    /**
     * The album artist.
     */
    @Nullable
    public final CharSequence albumArtist;

    /**
     * The display title.
     */
    @Nullable
    public final CharSequence displayTitle;

    /**
     * The subtitle.
     */
    @Nullable
    public final CharSequence subtitle;

    /**
     * The description.
     */
    @Nullable
    public final CharSequence description;

    /**
     * The media URI.
     */
    @Nullable
    public final Uri mediaUri;

    /**
     * The rating.
     */
    @Nullable
    public final Rating rating;

    /**
     * The overall rating.
     */
    @Nullable
    public final Rating overallRating;

    /**
     * The artwork data as a byte array.
     */
    @Nullable
    public final byte[] artworkData;

    /**
     * The artwork URI.
     */
    @Nullable
    public final Uri artworkUri;

    /**
     * The track number.
     */
    @Nullable
    public final Integer trackNumber;

    /**
     * The total number of tracks.
     */
    @Nullable
    public final Integer totalTrackCount;

    /**
     * The folder type.
     */
    @Nullable
    public final Integer folderType;

    /**
     * Whether the media is playable.
     */
    @Nullable
    public final Boolean isPlayable;

    /**
     * The recording year.
     */
    @Nullable
    public final Integer recordingYear;

    /**
     * Extras for storing additional metadata. Not taken into account by {@link #equals} and
     * {@link #hashCode}.
     */
    @Nullable
    public final Bundle extras;

    /**
     * Takes every field as is, with no validation; any of them may be null.
     */
    public Metadata(Builder builder) {
        title = builder.title;
        artist = builder.artist;
        albumTitle = builder.albumTitle;
        albumArtist = builder.albumArtist;
        displayTitle = builder.displayTitle;
        subtitle = builder.subtitle;
        description = builder.description;
        mediaUri = builder.mediaUri;
        rating = builder.rating;
        overallRating = builder.overallRating;
        artworkData = builder.artworkData;
        artworkUri = builder.artworkUri;
        trackNumber = builder.trackNumber;
        totalTrackCount = builder.totalTrackCount;
        folderType = builder.folderType;
        isPlayable = builder.isPlayable;
        recordingYear = builder.recordingYear;
        extras = builder.extras;
    }

    /**
     * Returns a new {@link Builder} initialized with the values of this instance.
     */
    public Builder toBuilder() {
        // The returned builder shares the artworkData array and extras Bundle with this instance.
        return new Builder(/* metadata= */ this);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        // The class is final, so comparing classes gives the same result as an instanceof check.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        Metadata other = (Metadata) obj;
        // Covers every field except extras. artworkData is compared by content, so two equal
        // arrays in different objects match, and two null arrays match.
        return ObjectUtils.equal(title, other.title)
                && ObjectUtils.equal(artist, other.artist)
                && ObjectUtils.equal(albumTitle, other.albumTitle)
                && ObjectUtils.equal(albumArtist, other.albumArtist)
                && ObjectUtils.equal(displayTitle, other.displayTitle)
                && ObjectUtils.equal(subtitle, other.subtitle)
                && ObjectUtils.equal(description, other.description)
                && ObjectUtils.equal(mediaUri, other.mediaUri)
                && ObjectUtils.equal(rating, other.rating)
                && ObjectUtils.equal(overallRating, other.overallRating)
                && Arrays.equals(artworkData, other.artworkData)
                && ObjectUtils.equal(artworkUri, other.artworkUri)
                && ObjectUtils.equal(trackNumber, other.trackNumber)
                && ObjectUtils.equal(totalTrackCount, other.totalTrackCount)
                && ObjectUtils.equal(folderType, other.folderType)
                && ObjectUtils.equal(isPlayable, other.isPlayable)
                && ObjectUtils.equal(recordingYear, other.recordingYear);
    }

    @Override
    public int hashCode() {
        // Must hash the same fields equals compares. Arrays.hashCode hashes artworkData by content
        // to match Arrays.equals, and extras stays out.
        return HashUtils.hash(
                title,
                artist,
                albumTitle,
                albumArtist,
                displayTitle,
                subtitle,
                description,
                mediaUri,
                rating,
                overallRating,
                Arrays.hashCode(artworkData),
                artworkUri,
                trackNumber,
                totalTrackCount,
                folderType,
                isPlayable,
                recordingYear);
    }

    public static final Entity.Factory<Metadata> CREATOR = MetadataCreator.INSTANCE;
}
