/*
 * Serves as the SoundPool load callback: it counts finished loads in a shared IntHolder and fires
 * the completion block once the count reaches the size of the entity's audio collection.
 */
package app.media;

import android.media.SoundPool;

import java.util.Collection;

import runtime.NullChecks;

// Counts loaded sounds and runs the completion block once all of the entity's audios are loaded.
public final class AudioLoadListener
    implements android.media.SoundPool.OnLoadCompleteListener
{

    public final runtime.IntHolder soundLoaded;
    public final model.Entity entity;
    public final callbacks.CompletionBlock completionBlock;

    @Override
    public final void onLoadComplete(SoundPool soundPool, int sampleId, int status)
    {
        NullChecks.requireParameter(soundLoaded, "$soundLoaded");
        NullChecks.requireParameter(entity, "$entity");
        NullChecks.requireParameter(completionBlock, "$completionBlock");
        // The status argument is not checked, so every callback counts toward the total whatever
        // its outcome.
        soundLoaded.value = soundLoaded.value + 1;
        Collection audios = entity.audios;
        NullChecks.requireValue(audios, "entity.audios");
        // Because the test is >=, every callback at or past the target fires the block; with 2
        // audios, the 2nd and any 3rd callback both call onComplete.
        if (soundLoaded.value >= audios.size())
        {
            completionBlock.onComplete();
        }
    }

    public AudioLoadListener(runtime.IntHolder counter, model.Entity audioEntity, callbacks.CompletionBlock block)
    {
        soundLoaded = counter;
        entity = audioEntity;
        completionBlock = block;
    }
}
