package unnamed;

/** 仅作 GuideMediaWorthPagerAdapter 公共构造器的参数类型，调用方传 null */
final class GuideMediaWorthAdapterAccess {
}
