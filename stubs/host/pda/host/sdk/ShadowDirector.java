// Host side: stands in for the native scan-data library behind envBuilder.Director: makes the environment's builder.
package pda.host.sdk;

import envBuilder.Builder;
import envBuilder.Director;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Director.class)
public class ShadowDirector {
    @Implementation protected static int __New() { return GoStruct.newRef(); }

    @Implementation
    protected Builder mkBuilder() {
        return new Builder();
    }
}
