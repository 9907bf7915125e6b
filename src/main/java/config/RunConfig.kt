package config

/** Configuration of one activity run, provided to the content through LocalRunConfig. */
class RunConfig
