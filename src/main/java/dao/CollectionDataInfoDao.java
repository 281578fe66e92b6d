package dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import collectionhandler.CollectionData;

import java.util.List;

/**
 * The CollectionDataInfo table: one row a collected item, with its type code, time and content.
 */
@Dao
public interface CollectionDataInfoDao {
    /**
     * Runs in one transaction, so a row that fails the insert leaves none of the list stored.
     */
    @Insert
    void insertAll(List<CollectionData> items);

    /**
     * An id of 0 lets the database assign a new one (see the insert query).
     */
    @Insert
    void insert(CollectionData item);

    /** The rows of one type collected between start and end (epoch ms, both included). */
    @Query("SELECT * FROM CollectionDataInfo WHERE collection_type = :type AND collection_time BETWEEN :start AND :end")
    List<CollectionData> queryByTypeAndTime(int type, long start, long end);
}
