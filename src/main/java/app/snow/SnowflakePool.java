package app.snow;

import com.badlogic.gdx.utils.Pool;

/**
 * Creates a new Snowflake when the pool has none left to hand out.
 */
final class SnowflakePool extends Pool<Snowflake> {

    @Override
    protected final Snowflake newObject() {
        return new Snowflake();
    }

}
