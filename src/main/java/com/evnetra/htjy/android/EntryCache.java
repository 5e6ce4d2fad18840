/*
 * An LruCache of TextBlock values that measures its own entries and handles their removal. The raw
 * sizeOf and entryRemoved hooks cast their arguments and forward to sizeOfEntry and
 * handleEviction. An explicitly removed SymbolEntity with a positive kind and a key longer than 0x14
 * characters is put back. Any other removed value has its paired SymbolEntity, found under
 * MyApplication's helper key, set to kind 0 and removed.
 */
package com.evnetra.htjy.android;

import android.support.v4.util.LruCache;

import com.evnetra.htjy.android.entity.SymbolEntity;
import com.evnetra.htjy.android.entity.TextBlock;

public class EntryCache extends LruCache {

    int cacheId;


    public EntryCache( int maxSize, int cacheId ) {
        super( maxSize );
        this.cacheId = cacheId;
    }

    /**
     * A SymbolEntity weighs its kind value and any other TextBlock weighs computePaddedSize.
     * maxSize is counted in these same units.
     */
    protected int sizeOfEntry( String key, TextBlock entry ) {
        if ( entry instanceof SymbolEntity ) {
            return ( ( SymbolEntity ) entry ).getKind();
        } else {
            return entry.computePaddedSize();
        }
    }

    protected void handleEviction( boolean evicted, String key, TextBlock oldValue, TextBlock newValue ) {
        super.entryRemoved( evicted, key, oldValue, newValue );
        if ( oldValue instanceof SymbolEntity ) {
            SymbolEntity entity = ( SymbolEntity ) oldValue;
            if ( !evicted && newValue == null && entity.getKind() > 0 && key.length() > 0x14 ) {
                this.put( key, oldValue );
            }
        } else {
            SymbolEntity helperEntity = findHelper( oldValue );
            if ( helperEntity != null ) {
                this.remove( helperEntity.getSymbol() );
                helperEntity.setKind( 0 );
            }
        }
    }

    private SymbolEntity findHelper( TextBlock oldValue ) {
        // MyApplication.getInstance() must be non-null here. Returns null when no helper entry is
        // stored.
        String key = MyApplication.getInstance().buildHelperKey( oldValue, cacheId );
        return ( SymbolEntity ) this.get( key );
    }


    @Override
    public void trimToSize( int i ) {
        super.trimToSize( i );
    }

    @Override
    protected void entryRemoved( boolean evicted, Object key, Object oldValue, Object newValue ) {
        this.handleEviction( evicted, ( String ) key, ( TextBlock ) oldValue, ( TextBlock ) newValue );
    }

    @Override
    protected int sizeOf( Object key, Object value ) {
        return this.sizeOfEntry( ( String ) key, ( TextBlock ) value );
    }
}
