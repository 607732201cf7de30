/*
 * Applies a mapper function to each upstream element and passes the result downstream, picking one
 * of two wrapper subscribers by the downstream's type. Both wrappers run the mapper on the push
 * path a(T) and the pull path poll(), and check each result with tf1.a. On the push paths a mapper
 * failure goes to a(ex) and no value is forwarded. The conditional wrapper adds b(T), which
 * returns whatever the downstream's b(v) returns.
 */
package unnamed;

/**
 * Map 转换操作符 继承自 hg1
 */
public final class MapOperator<T, U> extends hg1<T, U> {
    public final nf1<? super T, ? extends U> mapper;

    public MapOperator(me1<T> source, nf1<? super T, ? extends U> mapper) {
        super(source);
        this.mapper = mapper;
    }

    @Override
    public void b(mr1<? super U> s) {
        // A uf1 downstream gets the conditional wrapper with b(T), and any other mr1 gets the
        // plain one. Either wrapper is handed to b.a.
        if (s instanceof uf1) {
            b.a(new ConditionalMappingSubscriber<T, U>((uf1<? super U>) s, mapper));
        } else {
            b.a(new MappingSubscriber<T, U>(s, mapper));
        }
    }
    // 不关注 condition 的 订阅者
    public static final class MappingSubscriber<T, U> extends oh1<T, U> {
        public final nf1<? super T, ? extends U> mapper;

        /**
         * @param actual 订阅者
         * @param mapper map
         */
        public MappingSubscriber(mr1<? super U> actual, nf1<? super T, ? extends U> mapper) {
            super(actual);
            this.mapper = mapper;
        }

        /**
         * 有新的数据来了, 在这个方法里面转换
         */
        @Override
        public void a(T t) {
            // While d is set, incoming values are dropped without calling mapper.
            if (d) {
                return;
            }

            // With e nonzero, null is forwarded to a.a and mapper isn't called.
            if (e != 0) {
                a.a(null);
                return;
            }

            U v;

            try {
                //mapper  就是我们所写的转换操作符的 mapper
                v = mapper.apply(t);
                tf1.a(v, "The mapper function returned a null value.");
            } catch (Throwable ex) {
                // 如果转换出错就直接 onError
                a(ex);
                return;
            }
            //此时拿到转换 过后的值 调我们订阅接口
            a.a(v);
        }

        @Override
        public int a(int mode) {
            return b(mode);
        }

        @Override
        public U poll() throws Exception {
            // Pull path: a null from c.poll() is returned as is. Mapper exceptions propagate to
            // the caller of poll instead of going to a(ex).
            T t = c.poll();
            if (t == null) {
                return null;
            }
            U v = mapper.apply(t);
            tf1.a(v, "The mapper function returned a null value.");
            return v;
        }
    }

    /**
     * 要关注 Condition 的 订阅者
     * @param <T>
     * @param <U>
     */
    public static final class ConditionalMappingSubscriber<T, U> extends nh1<T, U> {
        public final nf1<? super T, ? extends U> mapper;

        /**
         * @param actual 订阅者
         * @param mapper map
         */
        public ConditionalMappingSubscriber(uf1<? super U> actual, nf1<? super T, ? extends U> mapper) {
            super(actual);
            this.mapper = mapper;
        }

        /**
         * 有新的数据来了, 在这个方法里面转换
         */
        @Override
        public void a(T t) {
            if (d) {
                return;
            }

            if (e != 0) {
                a.a(null);
                return;
            }

            U v;

            try {
                //mapper  就是我们所写的转换操作符的 mapper
                v = mapper.apply(t);
                tf1.a(v, "The mapper function returned a null value.");
            } catch (Throwable ex) {
                // 如果转换出错就直接 onError
                a(ex);
                return;
            }
            //此时拿到转换 过后的值 调我们订阅接口
            a.a(v);
        }

        /**
         * 转换后交给下游, 返回下游是否接受
         */
        @Override
        public boolean b(T t) {
            // Returns false without mapping while d is set. Unlike a(T), this path has no e check.
            if (d) {
                return false;
            }

            U v;

            try {
                //mapper  就是我们所写的转换操作符的 mapper
                v = mapper.apply(t);
                tf1.a(v, "The mapper function returned a null value.");
            } catch (Throwable ex) {
                // 如果转换出错就直接 onError
                a(ex);
                // Returns true after the mapper failure has been handed to a(ex).
                return true;
            }
            //此时拿到转换 过后的值 调我们订阅接口
            return a.b(v);
        }

        @Override
        public int a(int mode) {
            return b(mode);
        }

        @Override
        public U poll() throws Exception {
            //本质是调上游的poll
            T t = c.poll();
            if (t == null) {
                return null;
            }
            //数据取出来
            U v = mapper.apply(t);
            tf1.a(v, "The mapper function returned a null value.");
            return v;
        }
    }
}
