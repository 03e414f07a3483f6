package unnamed;

/**
 * ModuleInit 的另一个名字：同一个约定。
 */
public interface ModuleInitializer extends ModuleInit {
}
